/*
 * Receives the ids whose favorite flag was cleared, or those ids with an error code.
 */
package ru.weltelor.android.afisha.app.loader;

import java.util.Collection;

public interface RemoveFavoritesCallback {
    void onRemoved(final Collection ids);
    void onRemoveError(final Collection ids, final int errorCode);
}
