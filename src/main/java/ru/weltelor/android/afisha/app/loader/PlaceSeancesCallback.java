/*
 * Receives the loaded seance groups for a venue, or an error code.
 */
package ru.weltelor.android.afisha.app.loader;

import java.util.List;

public interface PlaceSeancesCallback {
    void onLoaded(List groups);
    void onError(long errorCode);
}
