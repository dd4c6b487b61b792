/*
 * Bundles the inputs for one EventLoadTask. The index comes back with the result and is appended
 * to the request key.
 */
package ru.weltelor.android.afisha.app.events.tasks;

import ru.weltelor.android.afisha.api.events.EventsDigestRequest;

public final class EventParams {
    EventsDigestRequest api;
    EventRemovalListener callback;
    long eventId;
    int index;

    public EventParams(EventsDigestRequest api, EventRemovalListener listener, long eventId,
            int index) {
        this.api = api;
        this.callback = listener;
        this.eventId = eventId;
        this.index = index;
    }
}
