/*
 * Observable for event updates. setChanged is re-declared here so other classes in this package
 * can call it.
 */
package ru.weltelor.android.afisha.app.events;

import java.util.Observable;

public final class EventsNotifier extends Observable {

    final EventTaskManager owner;

    public EventsNotifier(EventTaskManager owner) {
        this.owner = owner;
    }

    @Override
    protected void setChanged() {
        super.setChanged();
    }
}
