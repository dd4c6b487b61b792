package ru.weltelor.android.afisha;

import android.view.View;

/**
 * Opens the details screen for the loaded event; until the event is loaded and non-null, a click
 * does nothing.
 */
final class ShowDetailsClickListener implements View.OnClickListener {
    final PlannedEvent plannedEvent;

    ShowDetailsClickListener(PlannedEvent plannedEvent) {
        this.plannedEvent = plannedEvent;
    }

    @Override
    public final void onClick(View view) {
        if (plannedEvent.event != null) {
            EventDetails.start(plannedEvent, plannedEvent.event);
        }
    }
}
