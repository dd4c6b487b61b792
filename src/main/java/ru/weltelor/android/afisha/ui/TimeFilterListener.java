package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.view.OnTimeFilterListener;

final class TimeFilterListener implements OnTimeFilterListener {
    final EventsFragment fragment;

    private TimeFilterListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    TimeFilterListener(EventsFragment fragment, byte ignored) {
        this(fragment);
    }

    @Override
    public final void onTimeFilterChanged(TimeFilterParams params) {
        // The new params are stored before reload and updateFilterDesc, so both see them.
        EventsFragment.onFilterChanged(this.fragment);
        this.fragment.timeFilter = params;
        this.fragment.reload();
        this.fragment.updateFilterDesc();
    }
}
