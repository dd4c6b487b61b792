/*
 * Opens the fragment's time filter popup, anchored to the activity view whose id equals the tapped
 * item's id, and consumes the click.
 */
package ru.weltelor.android.afisha.ui;

import android.view.MenuItem;

final class FilterMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final PlaceSeancesFragment fragment;

    FilterMenuItemListener(PlaceSeancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        fragment.filterPopup.showAt(fragment.getActivity().findViewById(item.getItemId()));
        return true;
    }
}
