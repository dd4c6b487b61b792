/*
 * A long press toggles the event's selection in CalendarEventsFragment. It starts action mode when
 * none is active, or finishes it once the selection becomes empty after start. It always consumes
 * the press.
 */
package ru.weltelor.android.afisha.ui;

final class EventLongClickHandler implements EventLongClickListener {
    final CalendarEventsFragment fragment;

    EventLongClickHandler(CalendarEventsFragment calendarEventsFragment) {
        fragment = calendarEventsFragment;
    }

    @Override
    public final boolean onEventLongClick(int index) {
        fragment.adapter.toggleSelection(index);
        if (fragment.actionMode == null) {
            fragment.startActionMode();
            fragment.updateActionModeTitle();
        } else {
            fragment.updateActionModeTitle();
            if (fragment.actionModeStarted && fragment.adapter.getSelectedEvents().size() == 0) {
                fragment.actionMode.finish();
            }
        }
        return true;
    }
}
