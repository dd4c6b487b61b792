/*
 * Forwards EventRemovalListener results to the owning EventTaskManager. Each callback drops the
 * entry at the reported position from owner.eventTasks and marks owner.detailCallbacks changed. It
 * then notifies the observers with an EventRemovedNotice holding the position and the error code,
 * or the event and 0 on success.
 */
package ru.weltelor.android.afisha.app.events;

import ru.weltelor.android.afisha.app.events.tasks.EventRemovalListener;

/**
 * Пересылает ответ от удаленного события
 */
public final class EventRemovalRelay implements EventRemovalListener {

    final EventTaskManager owner;

    public EventRemovalRelay(EventTaskManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEventRemovedAt(int aPosition, long aErrorCode) {
        owner.eventTasks.remove(aPosition);

        // setChanged must come first, because Observable skips notifyObservers when no change is
        // marked.
        owner.detailCallbacks.setChanged();
        owner.detailCallbacks.notifyObservers(new EventRemovedNotice(owner, null, aPosition, aErrorCode));
    }

    @Override
    public void onEventRemoved(Event aEvent, int aPosition) {
        owner.eventTasks.remove(aPosition);

        owner.detailCallbacks.setChanged();
        owner.detailCallbacks.notifyObservers(new EventRemovedNotice(owner, aEvent, aPosition, 0));
    }
}
