package ru.weltelor.android.afisha.app.events;

import ru.weltelor.android.utils.library.common.TimeStamped;

public final class EventRemovedNotice extends TimeStamped {
    public int position;
    public Event event;

    final EventTaskManager owner;

    /**
     * The errorCode goes to TimeStamped. EventRemovalRelay passes the error code there, or 0 on
     * success.
     */
    public EventRemovedNotice(EventTaskManager owner, Event event, int position, long errorCode) {
        super(errorCode);

        this.owner = owner;

        this.event = event;
        this.position = position;
    }
}
