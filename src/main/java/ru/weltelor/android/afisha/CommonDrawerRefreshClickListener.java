/*
 * Handles a click in the drawer by opening authorization through the activity.
 */
package ru.weltelor.android.afisha;

import android.view.View;

final class CommonDrawerRefreshClickListener implements View.OnClickListener {
    final CommonDrawerActivity activity;

    CommonDrawerRefreshClickListener(final CommonDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openAuthorization();
    }
}
