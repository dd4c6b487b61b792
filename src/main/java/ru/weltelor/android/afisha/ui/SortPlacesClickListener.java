/*
 * Snackbar action created by LocationUpdateListener. It sorts the fragment's seances by the
 * fragment's location as read at tap time, not by the location when the snackbar was shown.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

import ru.weltelor.android.afisha.app.App;

final class SortPlacesClickListener implements View.OnClickListener {
    final LocationUpdateListener listener;

    SortPlacesClickListener(final LocationUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(final View view) {
        App.getInstance().sortSeances(listener.fragment.seances, listener.fragment.location);
    }
}
