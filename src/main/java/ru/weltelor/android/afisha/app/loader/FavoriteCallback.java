/*
 * Receives the id whose favorite flag was saved, or an error code.
 */
package ru.weltelor.android.afisha.app.loader;

public interface FavoriteCallback {
    void onFavoriteChanged(long eventId);
    void onFavoriteError(long eventId, int errorCode);
}
