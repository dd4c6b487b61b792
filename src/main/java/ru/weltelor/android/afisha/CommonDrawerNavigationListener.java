/*
 * Passes the chosen drawer item to the activity and, if the activity accepts it, marks the item
 * checked and closes the drawer.
 */
package ru.weltelor.android.afisha;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

final class CommonDrawerNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    final CommonDrawerActivity activity;

    CommonDrawerNavigationListener(final CommonDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        if (activity.onDrawerItemSelected(menuItem)) {
            menuItem.setChecked(true);
            activity.drawerLayout.closeDrawers();
        }
        // Returns true even when the activity rejects the item; only accepted items are checked
        // and close the drawer.
        return true;
    }
}
