/*
 * Reloads the fragment's seances when the sort order changes. If flag 16 is not set, nothing loads
 * and pending stays true.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.SeancesSortListener;

final class DeferredLoadListener implements SeancesSortListener {
    final EventSeancesFragment fragment;
    boolean pending;

    DeferredLoadListener(final EventSeancesFragment fragment) {
        this.fragment = fragment;
        pending = false;
    }

    @Override
    public final void onSeancesSortChanged() {
        pending = true;
        if (fragment.hasFlag(16)) {
            fragment.loadSeances(fragment.getEventId());
            pending = false;
        }
    }
}
