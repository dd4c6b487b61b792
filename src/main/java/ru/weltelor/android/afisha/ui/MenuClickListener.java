/*
 * Opens the fragment's timePopup, anchored to the activity view whose id matches the clicked menu
 * item, and always consumes the click.
 */
package ru.weltelor.android.afisha.ui;

import android.view.MenuItem;
import android.view.View;

final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    final EventSeancesFragment fragment;

    MenuClickListener(final EventSeancesFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        final View anchor = fragment.getActivity().findViewById(item.getItemId());
        fragment.timePopup.showAt(anchor);
        return true;
    }
}
