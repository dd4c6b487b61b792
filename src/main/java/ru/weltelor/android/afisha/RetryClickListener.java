package ru.weltelor.android.afisha;

import android.view.View;

/**
 * Loads the event again by the stored eventId, the same call the loader callbacks make.
 */
final class RetryClickListener implements View.OnClickListener {
    final PlannedEvent plannedEvent;

    RetryClickListener(PlannedEvent plannedEvent) {
        this.plannedEvent = plannedEvent;
    }

    @Override
    public final void onClick(View view) {
        plannedEvent.loadEvent(plannedEvent.eventId);
    }
}
