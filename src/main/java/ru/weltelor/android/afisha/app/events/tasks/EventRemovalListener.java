/*
 * Result of one event load at a list position: the loaded event, or an error code.
 */
package ru.weltelor.android.afisha.app.events.tasks;

import ru.weltelor.android.afisha.app.events.Event;

public interface EventRemovalListener {
    void onEventRemoved(Event event, int position);
    
    void onEventRemovedAt(int position, long errorCode);
}
