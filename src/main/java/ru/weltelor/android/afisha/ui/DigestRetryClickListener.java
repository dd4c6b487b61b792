/*
 * Retry handler that reruns DigestFragment.refresh(), which checks connectivity again before
 * loading.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

final class DigestRetryClickListener implements View.OnClickListener {
    final DigestFragment fragment;

    DigestRetryClickListener(DigestFragment digestFragment) {
        fragment = digestFragment;
    }

    @Override
    public final void onClick(View button) {
        fragment.refresh();
    }
}
