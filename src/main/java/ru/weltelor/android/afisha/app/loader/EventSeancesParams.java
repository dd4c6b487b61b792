/*
 * Carries the inputs for one EventSeancesTask run, which reads these package-private fields
 * directly on its background thread.
 */
package ru.weltelor.android.afisha.app.loader;

import ru.weltelor.android.afisha.api.seances.EventSeancesRequest;
import ru.weltelor.android.afisha.app.TimeFilterParams;

public final class EventSeancesParams {
    public EventSeancesParams(final EventSeancesRequest api, final EventSeancesCallback listener, final long eventId, final TimeFilterParams filter, final int mode) {
        this.api = api;
        this.listener = listener;
        this.eventId = eventId;
        this.filter = filter;
        this.mode = mode;
    }

    EventSeancesRequest api;
    EventSeancesCallback listener;
    long eventId;
    TimeFilterParams filter;
    /**
     * Chooses the cache key for the request and is passed back unchanged to the callback.
     */
    int mode;
}
