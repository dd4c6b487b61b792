package ru.weltelor.android.afisha;

import android.content.Intent;
import android.view.MenuItem;

final class EditEventMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final PlannedEvent plannedEvent;

    EditEventMenuItemClickListener(PlannedEvent plannedEvent) {
        this.plannedEvent = plannedEvent;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent = new Intent(plannedEvent, PlanEvent.class);
        // Opens the planning screen prefilled with the event and its entry. The result returns
        // under REQUEST_EDIT_EVENT.
        intent.putExtras(PlanEvent.createArguments(plannedEvent.event, plannedEvent.calendarEvent));
        plannedEvent.startActivityForResult(intent, PlannedEvent.REQUEST_EDIT_EVENT);
        return true;
    }
}
