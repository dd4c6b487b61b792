/*
 * Handles a click on the close control by finishing the drawer activity.
 */
package ru.weltelor.android.afisha;

import android.view.View;

final class CommonDrawerCloseClickListener implements View.OnClickListener {
    final CommonDrawerActivity activity;

    CommonDrawerCloseClickListener(final CommonDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
