/*
 * Opens the time range popup at the activity view that carries the menu item's id, first giving it
 * the fragment's current time filter; if no such view exists, nothing opens.
 */
package ru.weltelor.android.afisha.ui;

import android.view.MenuItem;
import android.view.View;

final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final EventListFragment fragment;

    MenuItemClickListener(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        View anchor = this.fragment.getActivity().findViewById(item.getItemId());
        if(anchor != null) {
            this.fragment.rangePopup.filterParams = this.fragment.timeFilter;
            this.fragment.rangePopup.showAt(anchor);
        }

        // The click is reported as handled in both cases.
        return true;
    }
}
