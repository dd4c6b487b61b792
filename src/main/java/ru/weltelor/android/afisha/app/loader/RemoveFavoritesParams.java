/*
 * Carries the ids to clear from favorites and the listener for one RemoveFavoritesTask run.
 */
package ru.weltelor.android.afisha.app.loader;

import java.util.Collection;

public final class RemoveFavoritesParams {
    public RemoveFavoritesParams(final Collection ids, final RemoveFavoritesCallback listener) {
        this.ids = ids;
        this.listener = listener;
    }

    Collection ids;
    RemoveFavoritesCallback listener;
}
