/*
 * Applies a time filter picked in the popup: marks it as chosen by the user, stores it on the
 * fragment, reloads the events and then refreshes the filter description.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.view.OnTimeFilterListener;

final class TimeFilterListener implements OnTimeFilterListener {
    final EventListFragment fragment;

    TimeFilterListener(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeFilterChanged(TimeFilterParams params) {
        this.fragment.timeSelectedByUser = true;
        this.fragment.timeFilter = params;
        this.fragment.loadEvents();
        this.fragment.updateFilterDesc();
    }
}
