/*
 * Adds two things to the standard drawer toggle: it hides the soft keyboard when the drawer opens,
 * and it passes each drawer state change on to the activity's header helper when one is set.
 */
package ru.weltelor.android.afisha;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import ru.weltelor.android.utils.library.KeyboardUtils;

final class CommonDrawerToggle extends ActionBarDrawerToggle {
    final CommonDrawerActivity activity;

    CommonDrawerToggle(final CommonDrawerActivity activity, Activity drawerActivity,
                       DrawerLayout drawerLayout, Toolbar toolbarView) {
        // Passes 0 for both the open and close accessibility description resources.
        super(drawerActivity, drawerLayout, toolbarView, 0, 0);
        this.activity = activity;
    }

    @Override
    public final void onDrawerOpened(final View drawerView) {
        super.onDrawerOpened(drawerView);
        // Uses the currently focused view, which may be null when nothing has focus.
        KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
    }

    @Override
    public final void onDrawerStateChanged(final int newState) {
        super.onDrawerStateChanged(newState);
        // The helper is optional, so state changes are passed on only when it is set.
        if (activity.headerHelper != null) {
            activity.headerHelper.onStateChanged(newState);
        }
    }
}
