/*
 * Shows a CalendarDialog limited to the given DateRanges and reports the picked day to the hosting
 * activity. Callers set newArguments(...) as the fragment arguments. onCreateDialog reads those
 * arguments back and opens the dialog on the stored date, or on the current date when none was
 * stored.
 */
package ru.weltelor.android.afisha;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ru.weltelor.android.afisha.callbacks.DateSelectionListener;
import ru.weltelor.android.afisha.util.DateRanges;
import ru.weltelor.android.afisha.view.CalendarDialog;
import ru.weltelor.android.afisha.view.OnSelectionChangedListener;

public final class DatePickerFragment extends DialogFragment implements OnSelectionChangedListener {
    public static Bundle newArguments(Calendar calendar, DateRanges dateRanges) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", calendar);
        bundle.putParcelable("dates", dateRanges);
        return bundle;
    }

    @Override
    public final void onSelectionChanged(int year, int month, int day) {
        // GregorianCalendar takes a zero-based month. The host activity must implement
        // DateSelectionListener, or this cast throws ClassCastException.
        Calendar calendar = new GregorianCalendar(year, month, day);
        ((DateSelectionListener) getActivity()).onDateSelected(calendar);
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        DateRanges dateRanges = (DateRanges) getArguments().getParcelable("dates");
        Calendar calendar = (Calendar) getArguments().getSerializable("date");
        // A missing date falls back to the current time; the ranges are passed on as read, null
        // included.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int i = calendar.get(1);
        int i2 = calendar.get(2);
        int i3 = calendar.get(5);
        return new CalendarDialog(getActivity(), this, i, i2, i3, dateRanges);
    }
}
