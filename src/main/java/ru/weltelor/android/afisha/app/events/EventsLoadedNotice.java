package ru.weltelor.android.afisha.app.events;

import java.util.List;

import ru.weltelor.android.utils.library.common.TimeStamped;

public final class EventsLoadedNotice extends TimeStamped {
    public List events;

    final EventTaskManager owner;

    /**
     * The errorCode goes to TimeStamped. EventsListenerRelay passes the load status there, or 0 on
     * success.
     */
    public EventsLoadedNotice(EventTaskManager owner, List events, long errorCode) {
        super(errorCode);

        this.owner = owner;
        this.events = events;
    }
}
