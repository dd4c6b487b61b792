/*
 * Toggles the favorite state of the fragment's place. If the place is already a favorite, it
 * passes a one-element id list to updateFavorites. Otherwise it runs a FavoriteTask with the place
 * and a FavoriteCallback on the repository. The button stays disabled until the fragment's update
 * receives the matching FavoriteEvent or CollectionEvent.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.seances.FavoriteCallback;
import ru.weltelor.android.afisha.app.seances.PlaceRepository;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.app.loader.FavoriteParams;
import ru.weltelor.android.afisha.app.loader.FavoriteTask;
import ru.weltelor.android.utils.library.AsyncTaskUtils;

public final class PlaceFavoriteClickListener implements View.OnClickListener {
    final PlaceDescriptionFragment fragment;

    public PlaceFavoriteClickListener(PlaceDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.favorite) {
            App.getSeancesApi().updateFavorites(new PlaceIdList(this));
        } else {
            PlaceRepository repository = App.getSeancesApi();
            Venue place = fragment.place;
            AsyncTaskUtils.execute(new FavoriteTask(), new FavoriteParams[]{new FavoriteParams(place, new FavoriteCallback(repository))});
        }
        fragment.favButton.setEnabled(false);
    }
}
