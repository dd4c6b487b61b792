/*
 * Handles taps on calendar events in CalendarEventsFragment. Outside action mode a tap opens
 * PlannedEvent for the event and waits for a result; inside action mode it toggles that row's
 * selection.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Intent;

import ru.weltelor.android.afisha.PlannedEvent;
import ru.weltelor.android.afisha.app.events.CalendarEvent;

final class EventClickHandler implements EventClickListener2 {
    final CalendarEventsFragment fragment;

    EventClickHandler(CalendarEventsFragment calendarEventsFragment) {
        fragment = calendarEventsFragment;
    }

    @Override
    public final void onEventClick(CalendarEvent event, int index) {
        if (fragment.actionMode == null) {
            Intent editIntent = new Intent(fragment.getActivity(), PlannedEvent.class);
            editIntent.putExtras(PlannedEvent.createArguments(event));
            fragment.startActivityForResult(editIntent, CalendarEventsFragment.editRequestCode);
            return;
        }
        fragment.adapter.toggleSelection(index);
        fragment.updateActionModeTitle();
        // Deselecting the last selected row finishes action mode, but only once actionModeStarted
        // is set.
        if (fragment.actionModeStarted && fragment.adapter.getSelectedEvents().size() == 0) {
            fragment.actionMode.finish();
        }
    }
}
