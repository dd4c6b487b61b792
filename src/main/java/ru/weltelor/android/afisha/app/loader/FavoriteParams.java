/*
 * Carries the venue and listener for FavoriteTask, and the constructor sets favorite to true, so
 * the task marks the venue as a favorite.
 */
package ru.weltelor.android.afisha.app.loader;

import ru.weltelor.android.afisha.app.seances.Venue;

public final class FavoriteParams {
    public FavoriteParams(final Venue event, final FavoriteCallback listener) {
        this.event = event;
        this.favorite = true;
        this.listener = listener;
    }

    Venue event;
    boolean favorite;
    FavoriteCallback listener;
}
