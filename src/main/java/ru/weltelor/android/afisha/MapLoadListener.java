/*
 * Location callback tied to MapDetails: it records that an update arrived and refreshes the header
 * only when flag 2 is set and the map already exists.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.afisha.app.LocationListener;

final class MapLoadListener implements LocationListener {
    final MapDetails details;
    boolean loaded;

    MapLoadListener(MapDetails det) {
        details = det;
        loaded = false;
    }

    @Override
    public final void onLocationChanged() {
        loaded = true;
        if (details.hasFlag(2) && details.map != null) {
            details.updateHeader();
        }
    }
}
