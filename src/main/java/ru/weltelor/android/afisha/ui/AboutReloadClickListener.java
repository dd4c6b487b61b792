/*
 * Forwards every tap to the host AboutFragment by calling refresh on its refreshListener.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

final class AboutReloadClickListener implements View.OnClickListener {
    final AboutFragment host;

    AboutReloadClickListener(AboutFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.refreshListener.refresh();
    }
}
