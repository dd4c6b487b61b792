/*
 * Reverts the chosen seance by clearing its title and time, while keeping the place, then rebuilds
 * the screen through loadData. If an entry exists, its reminderMinutes is first copied into
 * eventSeanceId.
 */
package ru.weltelor.android.afisha;

import android.view.View;

final class ClearSeanceClickListener implements View.OnClickListener {
    final PlanEvent eventView;

    ClearSeanceClickListener(PlanEvent eventView) {
        this.eventView = eventView;
    }

    @Override
    public final void onClick(View view) {
        if (eventView.calendarEvent != null) {
            eventView.eventSeanceId = eventView.calendarEvent.reminderMinutes;
        }
        eventView.eventTitle = null;
        eventView.eventTime = null;
        eventView.loadData();
    }
}
