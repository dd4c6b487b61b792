/*
 * Holds the PlaceFavoriteView of one favourite row.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.PlaceFavoriteView;
import ru.weltelor.android.utils.view.BackgroundUtils;

public final class FavoritePlaceViewHolder extends RecyclerView.ViewHolder {
    final FavoritesAdapter adapter;
    PlaceFavoriteView placeView;

    public FavoritePlaceViewHolder(final FavoritesAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        // The lookup works whether or not the adapter wrapped the row in a card, because the
        // adapter gives the inner view the id R.id.list_item.
        placeView = (PlaceFavoriteView) view.findViewById(R.id.list_item);
    }

    /**
     * Sets resId as the background. A zero id, as when the theme selector did not resolve, leaves
     * the existing background untouched.
     */
    static void setElevation(final View view, final int resId) {
        if (resId > 0) {
            BackgroundUtils.setBackgroundResource(view, resId);
        }
    }
}
