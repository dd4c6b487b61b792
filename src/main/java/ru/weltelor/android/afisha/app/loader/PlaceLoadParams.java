/*
 * Carries the request object, listener and venue id for one PlaceLoadTask run, which reads these
 * package-private fields directly.
 */
package ru.weltelor.android.afisha.app.loader;

import ru.weltelor.android.afisha.api.seances.EventSeancesRequest;

public final class PlaceLoadParams {
    public PlaceLoadParams(final EventSeancesRequest api, final PlaceLoadCallback listener, final long placeId) {
        this.api = api;
        this.listener = listener;
        this.placeId = placeId;
        this.enabled = true;
    }

    EventSeancesRequest api;
    PlaceLoadCallback listener;
    long placeId;
    private boolean enabled;
}
