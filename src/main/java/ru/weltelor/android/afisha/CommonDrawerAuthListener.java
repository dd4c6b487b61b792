/*
 * Rebuilds the drawer header on any login or logout; both callbacks make the same static call.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.utils.library.authorization.storage.AuthListener;

final class CommonDrawerAuthListener implements AuthListener {
    final CommonDrawerActivity activity;

    CommonDrawerAuthListener(final CommonDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthorized() {
        CommonDrawerActivity.refreshHeader(activity);
    }

    @Override
    public final void onUnauthorized() {
        CommonDrawerActivity.refreshHeader(activity);
    }
}
