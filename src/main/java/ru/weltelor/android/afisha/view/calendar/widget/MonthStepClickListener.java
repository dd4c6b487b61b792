/*
 * Moves the calendar forward one month per click, redraws it and reports the new month to the
 * month change listener, if one is set.
 */
package ru.weltelor.android.afisha.view.calendar.widget;

import android.view.View;

import java.util.Calendar;
import java.util.Locale;

final class MonthStepClickListener implements View.OnClickListener {

    MonthStepClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View view) {
        calendarView.monthOffset++;
        // The month is rebuilt from today plus the offset, not from the old month. For example,
        // offset 2 from 31 January gives 31 March, while offset 1 clamps to the last day of
        // February.
        calendarView.currentMonth = Calendar.getInstance(Locale.getDefault());
        calendarView.currentMonth.add(Calendar.MONTH, calendarView.monthOffset);
        calendarView.updateCalendar(calendarView.currentMonth);
        if (calendarView.monthChangeListener != null) {
            calendarView.monthChangeListener.onDateSelected(calendarView.currentMonth.getTime());
        }
    }

    final CalendarView calendarView;
}
