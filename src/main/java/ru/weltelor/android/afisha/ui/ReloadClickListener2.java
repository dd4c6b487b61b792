package ru.weltelor.android.afisha.ui;

import android.view.View;

/**
 * Retry handler for AboutFragment. Delegates to its refreshable.
 */
final class ReloadClickListener2 implements View.OnClickListener {
    final AboutFragment host;

    ReloadClickListener2(AboutFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.refreshListener.refresh();
    }
}
