package ru.weltelor.android.afisha.ui;

import android.view.View;

import ru.weltelor.android.afisha.app.App;

final class ActionClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    ActionClickListener(AboutFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View button) {
        // The order matters: stored data first, then a network request sized by screen, then any
        // cached data object, and only then the connection error. isTermsStale() is true while the
        // stored terms are less than a week old.
        if (App.getMccPrefs().isTermsStale()) {
            fragment.showTerms();
        } else if (App.getDataLoader().checkOnline(false)) {
            App.getMccStorage().requestTerms(App.isLargeScreen() ? 2 : 1);
        } else if (App.getMccPrefs().getTermsOfUse() != null) {
            fragment.showTerms();
        } else {
            fragment.showConnectionError();
        }
    }
}
