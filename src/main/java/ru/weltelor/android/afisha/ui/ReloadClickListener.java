/*
 * Reloads the event list on click; ListErrorListener attaches it to both its snackbar action and
 * its empty-view button.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final EventListFragment fragment;

    ReloadClickListener(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.loadEvents();
    }
}
