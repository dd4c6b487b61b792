/*
 * Forwards EventsCallback results to the owning EventTaskManager. Both paths clear
 * owner.digestTask, mark owner.digestCallbacks changed and notify its observers with an
 * EventsLoadedNotice. On error the notice holds an empty list and the status, and on success the
 * loaded list and 0.
 */
package ru.weltelor.android.afisha.app.events;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.events.tasks.EventsCallback;

/**
 * Пересылает ответ от удаленного источника событий
 */
public final class EventsListenerRelay implements EventsCallback {
    final EventTaskManager owner;

    public EventsListenerRelay(EventTaskManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEventsError(long aStatus) {
        owner.digestTask = null;

        owner.digestCallbacks.setChanged();
        // An empty list rather than null goes out on error, so observers can read events without a
        // null check.
        owner.digestCallbacks
                .notifyObservers(new EventsLoadedNotice(owner, new ArrayList<Event>(), aStatus));

    }

    @Override
    public void onEventsLoaded(List aEvents) {
        owner.digestTask = null;

        owner.digestCallbacks.setChanged();
        owner.digestCallbacks.notifyObservers(new EventsLoadedNotice(owner, aEvents, 0L));

    }

}
