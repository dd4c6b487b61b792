/*
 * Click handler for a calendar day cell. It finds the cell's day-number text through the tag
 * suffix that the container and the text share, and builds a date in the calendar's current month.
 * It then marks that date selected on the CalendarView and passes it to the date selection
 * listener, if one is set.
 */
package ru.weltelor.android.afisha.view.calendar.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

import ru.weltelor.android.afisha.r29.R;

final class DayClickListener implements View.OnClickListener {

    DayClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View view) {
        ViewGroup theLayout = (ViewGroup) view;
        String dayOfMonthContainerTag = (String) theLayout.getTag();
        // The tag must begin with the container resource string. What follows it is the suffix
        // that, appended to the text resource string, finds the day's TextView.
        String dayOfMonthContainerTagStamp = dayOfMonthContainerTag.substring(calendarView.context.getString(R.string.day_of_month_container).length(), dayOfMonthContainerTag.length());
        TextView dayOfMonthText = (TextView) view.findViewWithTag(calendarView.context.getString(R.string.day_of_month_text) + dayOfMonthContainerTagStamp);
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setFirstDayOfWeek(calendarView.firstDayOfWeek);
        dayCalendar.setTime(calendarView.currentMonth.getTime());
        // The text must be a plain integer, or Integer.valueOf throws NumberFormatException. Only
        // the day of month changes; the year and month come from currentMonth.
        dayCalendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dayOfMonthText.getText().toString()));
        // The view's own selection is applied before the listener is called.
        calendarView.setDateAsSelected(dayCalendar.getTime());
        if (calendarView.dateSelectionListener != null) {
            calendarView.dateSelectionListener.onDateSelected(dayCalendar.getTime());
        }
    }

    final CalendarView calendarView;
}
