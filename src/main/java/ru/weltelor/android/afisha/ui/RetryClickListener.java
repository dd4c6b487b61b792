/*
 * Retries loading seances for the fragment's event id, read from its arguments when the click
 * happens.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final EventSeancesFragment fragment;

    RetryClickListener(EventSeancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.loadSeances(this.fragment.getEventId());
    }
}
