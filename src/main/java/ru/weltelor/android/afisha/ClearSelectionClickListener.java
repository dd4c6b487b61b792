/*
 * Like clearing the seance, but the chosen place is cleared too, so loadData rebuilds from no
 * selection. The entry's reminderMinutes is first copied into eventSeanceId when an entry exists.
 */
package ru.weltelor.android.afisha;

import android.view.View;

final class ClearSelectionClickListener implements View.OnClickListener {
    final PlanEvent eventView;

    ClearSelectionClickListener(PlanEvent eventView) {
        this.eventView = eventView;
    }

    @Override
    public final void onClick(View view) {
        if (eventView.calendarEvent != null) {
            eventView.eventSeanceId = eventView.calendarEvent.reminderMinutes;
        }
        eventView.place = null;
        eventView.eventTitle = null;
        eventView.eventTime = null;
        eventView.loadData();
    }
}
