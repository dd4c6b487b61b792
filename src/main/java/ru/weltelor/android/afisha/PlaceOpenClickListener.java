package ru.weltelor.android.afisha;

import android.view.View;

/**
 * Opens the place screen with the event's id, not the selected venue.
 */
final class PlaceOpenClickListener implements View.OnClickListener {
    final PlanEvent eventView;

    PlaceOpenClickListener(PlanEvent eventView) {
        this.eventView = eventView;
    }

    @Override
    public final void onClick(View view) {
        PlanEvent.openPlace(this.eventView, this.eventView.event.id);
    }
}
