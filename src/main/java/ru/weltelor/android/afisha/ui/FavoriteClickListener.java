/*
 * Shared click handler for favourite rows. It maps the clicked view back to its adapter position
 * and passes the matching Venue and position to the callback.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.weltelor.android.afisha.app.seances.Venue;

final class FavoriteClickListener implements View.OnClickListener {
    final FavoritesAdapter adapter;
    final PlaceClickCallback callback;

    FavoriteClickListener(final FavoritesAdapter adapter, final PlaceClickCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        // A null callback turns every click into a no-op.
        if (callback != null) {
            final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
            // Rejects NO_POSITION (-1) and any position beyond the current places list, so the
            // get() below cannot go out of range.
            if (position >= 0 && position < adapter.places.size()) {
                final Venue place = (Venue) adapter.places.get(position);
                callback.onPlaceClick(place, position);
            }
        }
    }
}
