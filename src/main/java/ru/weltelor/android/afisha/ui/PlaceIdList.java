/*
 * A one-element list holding the fragment's venue id. The fragment's place must be non-null when
 * the list is built.
 */
package ru.weltelor.android.afisha.ui;

import java.util.ArrayList;

final class PlaceIdList extends ArrayList<Long> {
    final PlaceFavoriteClickListener listener;

    PlaceIdList(PlaceFavoriteClickListener listener) {
        this.listener = listener;
        add(listener.fragment.place.venueId);
    }
}
