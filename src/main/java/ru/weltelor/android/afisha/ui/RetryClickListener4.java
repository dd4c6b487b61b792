package ru.weltelor.android.afisha.ui;

import android.view.View;

final class RetryClickListener4 implements View.OnClickListener {
    final DigestFragment fragment;

    RetryClickListener4(DigestFragment digestFragment) {
        fragment = digestFragment;
    }

    @Override
    public final void onClick(View button) {
        // Retry reruns the whole refresh, including the offline check.
        fragment.refresh();
    }
}
