/*
 * Receives the host's cached venue list for the description fragment.
 */
package ru.weltelor.android.afisha.ui;

import java.util.List;

import ru.weltelor.android.afisha.app.seances.LoaderResultListener;
import ru.weltelor.android.afisha.app.seances.Venue;

public final class PlaceLoadCallback implements LoaderResultListener {
    final PlaceDescriptionFragment fragment;

    public PlaceLoadCallback(PlaceDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReset() {

    }

    @Override
    public final void onLoaded(List data) {
        // A list of exactly one venue is used and marked favorite, and is shown directly only when
        // the user is not authorized. In every other case, including null, any other size or an
        // authorized user, a network load runs.
        if (data != null && data.size() == 1) {
            fragment.place = (Venue) data.get(0);
            fragment.favorite = true;
            if (!PlaceDescriptionFragment.isAuthorized()) {
                fragment.showPlace();
                fragment.showContent();
                return;
            }
        }
        fragment.loadPlace(fragment.getPlaceId());
    }
}
