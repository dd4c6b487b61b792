/*
 * Receives a loaded venue with its favorite flag, or an error code.
 */
package ru.weltelor.android.afisha.app.loader;

import ru.weltelor.android.afisha.app.seances.Venue;

public interface PlaceLoadCallback {
    void onLoaded(final Venue place, final boolean inFavorites);
    void onError(final long errorCode);
}
