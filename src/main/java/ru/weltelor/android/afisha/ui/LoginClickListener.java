/*
 * When online, asks storage for the terms, passing 2 on large screens and 1 otherwise; when
 * offline, AboutFragment shows its connection error.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

import ru.weltelor.android.afisha.app.App;

final class LoginClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    LoginClickListener(AboutFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View button) {
        if (App.getDataLoader().checkOnline(false)) {
            App.getMccStorage().requestTerms(App.isLargeScreen() ? 2 : 1);
        } else {
            fragment.showConnectionError();
        }
    }
}
