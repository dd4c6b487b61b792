/*
 * Handles a tap on a favourite place in one of two modes. With no action mode open, it opens
 * PlaceDetails with the venue's bundle. Otherwise the tap toggles that row's selection and
 * retitles the action mode with the selected count.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Intent;

import ru.weltelor.android.afisha.PlaceDetails;
import ru.weltelor.android.afisha.app.seances.Venue;

final class FavoritePlaceClickListener implements PlaceClickCallback {
    final FavoritesFragment fragment;

    FavoritePlaceClickListener(final FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlaceClick(final Venue place, final int position) {
        if (fragment.actionMode == null) {
            final Intent intent = new Intent(fragment.getActivity(), PlaceDetails.class);
            intent.putExtras(place.toBundle());
            fragment.startActivity(intent);
        } else {
            fragment.adapter.toggleSelection(position);
            fragment.actionMode.setTitle(String.valueOf(fragment.adapter.getSelectedPlaces().size()));
            // Deselecting the last row closes the action mode, but only once inSelection has been
            // set.
            if (fragment.inSelection && fragment.adapter.getSelectedPlaces().size() == 0) {
                fragment.actionMode.finish();
            }
        }
    }
}
