/*
 * Long-press counterpart of the day click handler. It resolves the pressed day the same way, marks
 * it selected and reports it to the calendar's long-click listener when one is set.
 */
package ru.weltelor.android.afisha.view.calendar.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

import ru.weltelor.android.afisha.r29.R;

final class DayLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        ViewGroup theLayout = (ViewGroup) view;
        String dayOfMonthContainerTag = (String) theLayout.getTag();
        String dayOfMonthContainerTagStamp = dayOfMonthContainerTag.substring(calendarView.context.getString(R.string.day_of_month_container).length(), dayOfMonthContainerTag.length());
        TextView dayOfMonthText = (TextView) view.findViewWithTag(calendarView.context.getString(R.string.day_of_month_text) + dayOfMonthContainerTagStamp);
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setFirstDayOfWeek(calendarView.firstDayOfWeek);
        // The time is copied from currentMonth, so the hour and minute come from it as well; only
        // DAY_OF_MONTH is replaced below.
        dayCalendar.setTime(calendarView.currentMonth.getTime());
        dayCalendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dayOfMonthText.getText().toString()));
        calendarView.setDateAsSelected(dayCalendar.getTime());
        if (calendarView.dayLongClickListener != null) {
            calendarView.dayLongClickListener.onDateSelected(dayCalendar.getTime());
        }
        // Returning false leaves the long press unconsumed, so the view's click handling can still
        // run when the finger lifts.
        return false;
    }

    DayLongClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    final CalendarView calendarView;
}
