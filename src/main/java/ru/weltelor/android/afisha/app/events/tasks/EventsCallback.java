/*
 * Result of an events list load: the list, or a nonzero status.
 */
package ru.weltelor.android.afisha.app.events.tasks;

import java.util.List;

public interface EventsCallback {
    public void onEventsLoaded(List aEvents);

    public void onEventsError(long aStatus);
}
