/*
 * Bundles the API, the result callback and the content and time filters for one EventsLoadTask.
 * The filters go straight to the EventsRequest constructor, and a null callback means no result is
 * delivered.
 */
package ru.weltelor.android.afisha.app.events.tasks;

import ru.weltelor.android.afisha.api.events.EventsDigestRequest;
import ru.weltelor.android.afisha.app.ContentFilterParams;
import ru.weltelor.android.afisha.app.TimeFilterParams;

public final class EventsLoadParams {
    EventsDigestRequest api;
    EventsCallback callback = null;
    ContentFilterParams contentFilter;
    TimeFilterParams timeFilter;

    public EventsLoadParams(EventsDigestRequest api, EventsCallback listener,
            ContentFilterParams contentFilter, TimeFilterParams timeFilter) {
        this.api = api;
        this.callback = listener;
        this.contentFilter = contentFilter;
        this.timeFilter = timeFilter;
    }

}
