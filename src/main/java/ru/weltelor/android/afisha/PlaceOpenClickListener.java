/*
 * Requests the current event's seances again by its id; eventView.event must be non-null at click
 * time.
 */
package ru.weltelor.android.afisha;

import android.view.View;

/**
 * Retries loading the event's seances.
 */
final class PlaceOpenClickListener implements View.OnClickListener {
    final PlanEvent eventView;

    PlaceOpenClickListener(PlanEvent eventView) {
        this.eventView = eventView;
    }

    @Override
    public final void onClick(View view) {
        this.eventView.loadSeances(this.eventView.event.id);
    }
}
