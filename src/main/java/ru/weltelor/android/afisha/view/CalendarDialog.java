/*
 * Shows an alert dialog around an inflated calendar widget, seeded with the given year, zero-based
 * month and day and limited to the given date ranges. Taps on the widget reach
 * CalendarDateListener, which overwrites the package-visible calendar field. The positive button
 * reads year, month and day back from that field and passes them to the selection listener. The
 * negative button cancels the dialog.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.DateRanges;
import ru.weltelor.android.afisha.view.calendar.widget.CalendarView;

public final class CalendarDialog extends AlertDialog implements DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {
    private final OnSelectionChangedListener listener;
    private final CalendarView calendarView;
    /**
     * Current selection, shared with CalendarDateListener; it is created before that listener is
     * attached, so a tap never finds it unset.
     */
    final Calendar calendar;

    public CalendarDialog(Context context, OnSelectionChangedListener listener, int year, int monthOfYear, int dayOfMonth, DateRanges ranges) {
        // The theme is resolved by a static helper because no instance member can be used before
        // the super call.
        super(context, resolveDialogTheme(context));

        this.listener = listener;
        calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);

        // Views and strings come from the dialog's own context rather than the caller's.
        Context themeContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(themeContext);
        View view = inflater.inflate(R.layout.date_picker_dialog, null);
        setView(view);
        setButton(DialogInterface.BUTTON_POSITIVE, themeContext.getString(R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, themeContext.getString(R.string.cancel), this);

        calendarView = (CalendarView) view.findViewById(R.id.calendar_view);
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setIsOverflowDateVisible(false);
        calendarView.setDateAsSelected(calendar.getTime());
        calendarView.setOnDateClickListener(new CalendarDateListener(this));
        calendarView.setDatesToPick(ranges);
        calendarView.showDate(calendar);
    }

    private static int resolveDialogTheme(Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        // Stays 0 when the theme does not resolve the attribute.
        return outValue.resourceId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                if (listener != null) {
                    calendarView.clearFocus();
                    // With a null listener nothing is reported and the button only closes the
                    // dialog.
                    listener.onSelectionChanged(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                break;
            case BUTTON_NEGATIVE:
                cancel();
                break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only marks the date in the widget and leaves the calendar field untouched, so OK still
        // reports the last tapped date.
        GregorianCalendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        calendarView.setDateAsSelected(cal.getTime());
    }
}
