/*
 * Bundles the API, the callback and the range for one DigestTask. pageSize is fixed at 2 and
 * passed to the DigestRequest.
 */
package ru.weltelor.android.afisha.app.events.tasks;

import ru.weltelor.android.afisha.api.events.EventsDigestRequest;

public final class DigestParams {
    EventsDigestRequest api;
    DigestCallback callback;
    int range;
    int pageSize;

    public DigestParams(EventsDigestRequest api, DigestCallback listener, int range) {
        this.api = api;
        this.callback = listener;
        this.range = range;
        this.pageSize = 2;
    }
}
