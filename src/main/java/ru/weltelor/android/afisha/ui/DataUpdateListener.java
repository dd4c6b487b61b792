/*
 * Reacts to event-type changes for a DigestFragment. While flag 16 is missing, meaning the
 * fragment is not started, refreshing stays true. DigestFragment.onStart then calls
 * onEventTypesChanged again to finish the deferred reload.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.EventTypeListener;

final class DataUpdateListener implements EventTypeListener {
    final DigestFragment fragment;
    boolean refreshing = false;

    DataUpdateListener(DigestFragment digestFragment) {
        fragment = digestFragment;
    }

    @Override
    public final void onEventTypesChanged() {
        refreshing = true;
        if (fragment.hasFlag(16)) {
            fragment.loadSections();
            if (!App.getEventsApi().isListLoading()) {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.refresh();
            }
            refreshing = false;
        }
    }
}
