/*
 * Opens the date picker dialog under the tag "datePicker". Its arguments are built from the
 * currently selected date and the allowed dateRanges, so the picker starts at the current choice.
 */
package ru.weltelor.android.afisha;

import android.support.v4.app.DialogFragment;
import android.view.View;

final class DatePickerClickListener implements View.OnClickListener {
    final PlanEvent eventView;

    DatePickerClickListener(PlanEvent eventView) {
        this.eventView = eventView;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment fragment = new DatePickerFragment();
        fragment.setArguments(DatePickerFragment.newArguments(eventView.date, eventView.dateRanges));
        fragment.show(eventView.getSupportFragmentManager(), "datePicker");
    }
}
