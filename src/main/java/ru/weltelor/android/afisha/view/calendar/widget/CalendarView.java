/*
 * Builds its whole view tree in code and redraws it from scratch on each state change. Every
 * setter stores its value and calls updateCalendar on currentMonth, which throws away and
 * recreates the weekday row and all 42 day cells with fresh click listeners. currentMonth and
 * monthOffset track the shown month relative to today, and showDate resets both.
 */
package ru.weltelor.android.afisha.view.calendar.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.DateRanges;
import ru.weltelor.android.utils.library.DateUtils;

/**
 * Month grid: a title with a step to the next month, a row of weekday names and six weeks of day
 * cells. Each cell is tagged day_of_month_container + stamp and holds a text tagged
 * day_of_month_text + stamp whose text is the day number. Only days inside the ranges to pick
 * are clickable; with no ranges every day is.
 */
public class CalendarView extends LinearLayout {
    /**
     * Kept to create child views and resolve tag strings and colors on every rebuild.
     */
    final Context context;
    /**
     * The Calendar.DAY_OF_WEEK value of the grid's left column. It sets both the number of lead-in
     * days and the order of weekday names.
     */
    int firstDayOfWeek = Calendar.SUNDAY;
    /** Months between the current month and the shown one. */
    int monthOffset = 0;
    /**
     * Only its year and month matter for drawing, since updateCalendar moves to day 1 of that
     * month.
     */
    Calendar currentMonth;
    DateSelectionListener dateSelectionListener;
    DateSelectionListener dayLongClickListener;
    DateSelectionListener monthChangeListener;

    /**
     * Compared by year and day of year only. It is highlighted only when that day is in the shown
     * month and pickable.
     */
    private Date selectedDate;
    /**
     * When false, days of neighbouring months become INVISIBLE rather than GONE, so they keep
     * their width and the columns stay aligned.
     */
    private boolean overflowDateVisible = true;
    private DateRanges datesToPick;
    private TextView titleView;
    private LinearLayout weekDaysRow;
    private LinearLayout weeksContainer;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * Children are added in the order header, weekday row, weeks container. updateCalendar runs
     * last because it fills the two rows built here.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button nextButton = new Button(context);
        nextButton.setText(">");
        nextButton.setOnClickListener(new MonthStepClickListener(this));
        header.addView(nextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekDaysRow = new LinearLayout(context);
        addView(weekDaysRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weeksContainer = new LinearLayout(context);
        weeksContainer.setOrientation(VERTICAL);
        addView(weeksContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        currentMonth = Calendar.getInstance(Locale.getDefault());
        updateCalendar(currentMonth);
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        updateCalendar(currentMonth);
    }

    public void setIsOverflowDateVisible(boolean visible) {
        this.overflowDateVisible = visible;
        updateCalendar(currentMonth);
    }

    public void setOnDateClickListener(DateSelectionListener listener) {
        this.dateSelectionListener = listener;
    }

    public void setDatesToPick(DateRanges ranges) {
        this.datesToPick = ranges;
        updateCalendar(currentMonth);
    }

    public void setDateAsSelected(Date date) {
        this.selectedDate = date;
        updateCalendar(currentMonth);
    }

    /**
     * Shows the month of the given date; later steps count from it.
     */
    public void showDate(Calendar date) {
        Calendar today = Calendar.getInstance(Locale.getDefault());
        // Example: showing month index 0 of next year while today is in month index 2 gives 1 * 12
        // + 0 - 2 = 10.
        monthOffset = (date.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12
                + date.get(Calendar.MONTH) - today.get(Calendar.MONTH);
        // Rebuilt from today plus the offset rather than from date, so it keeps today's time and a
        // day of month clamped by add. Only its month is used by the grid.
        currentMonth = Calendar.getInstance(Locale.getDefault());
        currentMonth.add(Calendar.MONTH, monthOffset);
        updateCalendar(currentMonth);
    }

    // The end of each range is exclusive.
    private boolean isPickable(Calendar day) {
        if (datesToPick == null || datesToPick.ranges == null) {
            return true;
        }
        Date date = day.getTime();
        // Cells are at midnight, so a range counts a day only if it starts at or before that
        // midnight. Example: a range from midnight of the 10th to midnight of the 12th makes the
        // 10th and 11th pickable, but not the 12th.
        for (Object item : datesToPick.ranges) {
            Pair range = (Pair) item;
            if (!date.before((Date) range.first) && date.before((Date) range.second)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSameDay(Calendar day, Date date) {
        if (date == null) {
            return false;
        }
        // Uses a default Calendar and, unlike CalendarUtils.isSameDay, ignores the era.
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Rebuilds the title, the weekday names and the day cells for the month of the given date.
     */
    void updateCalendar(Calendar month) {
        // Returns without drawing when the header is not built yet or no month is given.
        if (titleView == null || month == null) {
            return;
        }
        // LLLL asks SimpleDateFormat for the stand-alone month name.
        titleView.setText(new SimpleDateFormat("LLLL yyyy", DateUtils.russianLocale).format(month.getTime()));

        // Resets to midnight on day 1 of the shown month, so isPickable compares whole days.
        Calendar day = Calendar.getInstance();
        day.setFirstDayOfWeek(firstDayOfWeek);
        day.setTime(month.getTime());
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int shownMonth = day.get(Calendar.MONTH);
        // The number of days to step back so the grid starts on firstDayOfWeek. Example: day 1
        // falls on WEDNESDAY (4) with MONDAY (2) first, giving (4 - 2 + 7) % 7 = 2. The +7 keeps
        // the result non-negative.
        int lead = (day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -lead);

        weekDaysRow.removeAllViews();
        // A clone walks the first seven grid days for their short names and leaves day at the grid
        // start for the cells.
        Calendar weekDay = (Calendar) day.clone();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(new SimpleDateFormat("EE", DateUtils.russianLocale).format(weekDay.getTime()));
            weekDaysRow.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            weekDay.add(Calendar.DAY_OF_MONTH, 1);
        }

        String containerTag = context.getString(R.string.day_of_month_container);
        String textTag = context.getString(R.string.day_of_month_text);
        int accent = ContextCompat.getColor(context, R.color.accent);
        weeksContainer.removeAllViews();
        // Six rows of seven always fit a month: at most 6 lead-in days plus 31 days fills 37 of
        // the 42 cells.
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                // Row and column, for example 2_4 for the third row and fifth column, so each tag
                // is unique within the grid.
                String stamp = week + "_" + i;
                LinearLayout cell = new LinearLayout(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTag(containerTag + stamp);
                TextView text = new TextView(context);
                text.setTag(textTag + stamp);
                text.setGravity(Gravity.CENTER);
                text.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                cell.addView(text);
                boolean inMonth = day.get(Calendar.MONTH) == shownMonth;
                if (!inMonth) {
                    // The click listeners take the month from currentMonth, so days of other
                    // months are never clickable.
                    cell.setVisibility(overflowDateVisible ? VISIBLE : INVISIBLE);
                    text.setTextColor(Color.LTGRAY);
                } else if (isPickable(day)) {
                    cell.setOnClickListener(new DayClickListener(this));
                    cell.setOnLongClickListener(new DayLongClickListener(this));
                    if (isSameDay(day, selectedDate)) {
                        cell.setBackgroundColor(accent);
                        text.setTextColor(Color.WHITE);
                    }
                } else {
                    text.setTextColor(Color.LTGRAY);
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                // Advances after every cell, so the next row starts where this one ended.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            weeksContainer.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
