/*
 * Opens the Licenses activity from AboutFragment on click; showLicenses can also be called without
 * a click.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Intent;
import android.view.View;

import ru.weltelor.android.afisha.Licenses;

public final class LicensesClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    public LicensesClickListener(AboutFragment aboutFragment) {
        fragment = aboutFragment;
    }

    public final void showLicenses() {
        fragment.startActivity(new Intent(fragment.getActivity(), Licenses.class));
    }

    @Override
    public final void onClick(View button) {
        showLicenses();
    }
}
