/*
 * Dialog button handler that closes the PlanEvent screen reached through the callbacks; the
 * no-calendars dialog uses it for Cancel.
 */
package ru.weltelor.android.afisha;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final CalendarSaveCallbacks callbacks;

    FinishOnClickListener(CalendarSaveCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.callbacks.planEvent.supportFinishAfterTransition();
    }
}
