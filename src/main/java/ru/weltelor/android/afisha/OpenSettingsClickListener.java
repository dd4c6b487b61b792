/*
 * Dialog button handler that starts a stored intent from the PlanEvent screen; the no-calendars
 * dialog uses it to open a calendar view at the current time.
 */
package ru.weltelor.android.afisha;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final CalendarSaveCallbacks callbacks;
    final Intent intent;

    OpenSettingsClickListener(CalendarSaveCallbacks callbacks, Intent intent) {
        this.callbacks = callbacks;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.callbacks.planEvent.startActivity(this.intent);
    }
}
