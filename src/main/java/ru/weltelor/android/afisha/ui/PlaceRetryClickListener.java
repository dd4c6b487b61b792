/*
 * Reloads the place for the fragment's id argument, and loadPlace checks connectivity again first.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

final class PlaceRetryClickListener implements View.OnClickListener {
    final PlaceDescriptionFragment fragment;

    PlaceRetryClickListener(PlaceDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadPlace(fragment.getPlaceId());
    }
}
