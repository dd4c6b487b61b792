/*
 * One-element list holding eventId boxed as a Long, the type CalendarEventPrefs compares against
 * when removing or keeping ids.
 */
package ru.weltelor.android.afisha.app.events;

import java.util.ArrayList;

public final class SingleEventIdList extends ArrayList {

    final CalendarEventPrefs owner;
    final long eventId;

    public SingleEventIdList(CalendarEventPrefs owner, long eventId) {
        super();

        this.owner = owner;
        this.eventId = eventId;

        add(eventId);
    }
}
