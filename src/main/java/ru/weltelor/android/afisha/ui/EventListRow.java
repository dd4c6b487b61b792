package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.catalog.ListItem;
import ru.weltelor.android.afisha.app.events.Event;

/**
 * One row of EventListAdapter: view type 1 is a group header with its type, 2 an event. index is
 * the position inside the group.
 */
final class EventListRow {
    final int viewType;
    final ListItem type;
    final Event event;
    final int index;

    EventListRow(int viewType, ListItem type, Event event, int index) {
        this.viewType = viewType;
        this.type = type;
        this.event = event;
        this.index = index;
    }
}
