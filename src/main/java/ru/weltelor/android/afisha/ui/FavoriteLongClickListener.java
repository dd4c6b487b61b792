/*
 * Long-click handler for favourite rows. It resolves the row's adapter position and lets the
 * callback decide whether the long click is consumed.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FavoriteLongClickListener implements View.OnLongClickListener {
    final FavoritesAdapter adapter;
    final PositionLongClickCallback callback;

    FavoriteLongClickListener(final FavoritesAdapter adapter, final PositionLongClickCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(final View view) {
        if (callback != null) {
            final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
            // Uses the same range check as the click handler. An out-of-range position or a null
            // callback reports the long click as not consumed.
            if (position >= 0 && position < adapter.places.size()) {
                adapter.places.get(position);
                return callback.onLongClick(position);
            }
        }
        return false;
    }
}
