/*
 * Runs the contextual action bar shown while favourite places are selected. It adds one remove
 * item and removes the selected venues from favourites by their ids. When the mode ends, it clears
 * the adapter selection and the fragment's actionMode reference. getWindow and
 * getTargetStatusColor supply the activity window and the primary_dark colour to the base class.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import java.util.ArrayList;
import java.util.Map;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.StatusBarActionModeCallback;

final class FavoritesActionModeCallback extends StatusBarActionModeCallback {
    final FavoritesFragment fragment;

    FavoritesActionModeCallback(final FavoritesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override public final Window getWindow() {
        return fragment.getActivity().getWindow();
    }

    @Override public final int getTargetStatusColor() {
        return ContextCompat.getColor(fragment.getContext(), R.color.primary_dark);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            // Id 1 is the remove item added in onCreateActionMode.
            case 1:
                final Map<Integer, Venue> map = fragment.adapter.getSelectedPlacesMap();
                // An empty selection skips the removal call, but the mode is still finished below.
                if (map.size() > 0) {
                    final ArrayList<Long> ids = new ArrayList<>(map.size());
                    for (final Venue place : map.values()) {
                        ids.add(place.venueId);
                    }
                    App.getInstance().removeFavoritePlaces(ids);
                }
                // Finishing the mode leads to onDestroyActionMode, which clears the selection and
                // nulls fragment.actionMode.
                fragment.actionMode.finish();
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public final boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
        super.onCreateActionMode(mode, menu);
        MenuItemCompat.setShowAsAction(
                menu.add(0, 1, 0, R.string.remove).setIcon(R.drawable.ic_delete_white),
                MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public final void onDestroyActionMode(final ActionMode mode) {
        super.onDestroyActionMode(mode);
        // Clearing here covers every way the mode can end, so no row keeps the checked background.
        fragment.adapter.clearSelection();
        fragment.actionMode = null;
    }

    @Override
    public final boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }
}
