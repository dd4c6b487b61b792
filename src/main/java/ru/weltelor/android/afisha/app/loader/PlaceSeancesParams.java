/*
 * Carries the request object, listener, venue id and time filter for one PlaceSeancesTask run; the
 * task reads these package-private fields directly and passes the filter into the group request.
 */
package ru.weltelor.android.afisha.app.loader;

import ru.weltelor.android.afisha.api.seances.EventSeancesRequest;
import ru.weltelor.android.afisha.app.TimeFilterParams;

public final class PlaceSeancesParams {
    public PlaceSeancesParams(final EventSeancesRequest api, final PlaceSeancesCallback listener, final long placeId, final TimeFilterParams filter) {
        this.api = api;
        this.listener = listener;
        this.placeId = placeId;
        this.filter = filter;
    }

    EventSeancesRequest api;
    PlaceSeancesCallback listener;
    long placeId;
    TimeFilterParams filter;
}
