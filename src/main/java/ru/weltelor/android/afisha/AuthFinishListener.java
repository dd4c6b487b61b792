/*
 * Once the authorization view reports completion, refreshes the app-wide cookies and then calls
 * finish() on the Authorization instance passed in.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.utils.library.authorization.view.AuthCallback;

final class AuthFinishListener implements AuthCallback {
    final Authorization authorization;

    AuthFinishListener(Authorization authz) {
        authorization = authz;
    }

    @Override
    public final void onComplete() {
        App.refreshCookies();
        authorization.finish();
    }
}
