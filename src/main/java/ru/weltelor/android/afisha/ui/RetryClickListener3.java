package ru.weltelor.android.afisha.ui;

import android.view.View;

/**
 * Retry button handler. Reloads the place using the id from the fragment's arguments.
 */
final class RetryClickListener3 implements View.OnClickListener {
    final PlaceDescriptionFragment fragment;

    RetryClickListener3(PlaceDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadPlace(fragment.getPlaceId());
    }
}
