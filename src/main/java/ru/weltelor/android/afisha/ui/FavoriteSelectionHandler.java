/*
 * Long-press handler that drives multi-selection of favourites. The first long press toggles the
 * row, opens a support action mode and titles it with the selection count. Later presses toggle
 * the row and retitle the mode.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.app.AppCompatActivity;

final class FavoriteSelectionHandler implements PositionLongClickCallback {
    final FavoritesFragment fragment;

    FavoriteSelectionHandler(final FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(final int position) {
        fragment.adapter.toggleSelection(position);
        if (fragment.actionMode == null) {
            fragment.inSelection = true;
            fragment.actionMode = ((AppCompatActivity) fragment.getActivity())
                    .startSupportActionMode(new FavoritesActionModeCallback(fragment));
            fragment.actionMode.setTitle(String.valueOf(fragment.adapter.getSelectedPlaces().size()));
        } else {
            fragment.actionMode.setTitle(String.valueOf(fragment.adapter.getSelectedPlaces().size()));
            // If this toggle emptied the selection, the mode is finished, which ends selection.
            if (fragment.inSelection && fragment.adapter.getSelectedPlaces().size() == 0) {
                fragment.actionMode.finish();
            }
        }
        // Always consumes the long press, so Android does not also deliver a normal click.
        return true;
    }
}
