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
        // cached data object, and only then the connection error.
        if (App.getMccPrefs().hasData()) {
            fragment.refresh();
        } else if (App.getDataLoader().checkOnline(false)) {
            App.getMccStorage().requestTerms(App.isLargeScreen() ? 2 : 1);
        } else if (App.getMccPrefs().getData() != null) {
            fragment.refresh();
        } else {
            fragment.showConnectionError();
        }
    }
}
