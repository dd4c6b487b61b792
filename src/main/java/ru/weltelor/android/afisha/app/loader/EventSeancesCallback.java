/*
 * Receives an event's loaded seance groups or an error code, together with the request mode.
 */
package ru.weltelor.android.afisha.app.loader;

import java.util.List;

public interface EventSeancesCallback {
    void onLoaded(long eventId, List groups, int mode);
    void onError(long eventId, int mode, long errorCode);
}
