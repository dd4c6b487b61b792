package ru.weltelor.android.afisha.ui;

import android.view.View;

import ru.weltelor.android.afisha.app.App;

/**
 * Retry action of the snackbar shown when no terms of use could be loaded: requests them again,
 * or reports that there is no connection.
 */
final class TermsErrorListener implements View.OnClickListener {
    final AboutFragment fragment;

    TermsErrorListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (App.getDataLoader().checkOnline(false)) {
            App.getMccStorage().requestTerms(App.isLargeScreen() ? 2 : 1);
        } else {
            fragment.showConnectionError();
        }
    }
}
