/*
 * On an event type change, refreshes the sections at once while the fragment has flag 16;
 * otherwise pending stays true.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.EventTypeListener;

final class ReloadListener implements EventTypeListener {
    boolean pending = false;
    final EventListFragment fragment;

    ReloadListener(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEventTypesChanged() {
        this.pending = true;
        if(this.fragment.hasFlag(16)) {
            this.fragment.updateSections();
            this.pending = false;
        }

    }
}
