package ru.weltelor.android.afisha.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final EventSeancesFragment fragment;

    private RetryClickListener(EventSeancesFragment fragment) {
        this.fragment = fragment;
    }

    RetryClickListener(EventSeancesFragment fragment, byte ignored) {
        this(fragment);
    }

    @Override
    public final void onClick(View view) {
        // Reuses the current event id and time filter. The result arrives through update().
        this.fragment.loadSeances(this.fragment.getEventId());
    }
}
