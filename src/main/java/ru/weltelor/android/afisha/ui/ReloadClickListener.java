package ru.weltelor.android.afisha.ui;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final EventsFragment fragment;

    private ReloadClickListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    ReloadClickListener(EventsFragment fragment, byte ignored) {
        this(fragment);
    }

    @Override
    public final void onClick(View view) {
        // Used by both the snackbar retry and the empty-view button.
        this.fragment.reload();
    }
}
