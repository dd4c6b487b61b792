/*
 * Handles selection in the profile menu; only position 0 has an action, which logs out and then
 * refreshes cookies, and every other position is ignored.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.view.OnProfileItemSelectedListener;

final class CommonDrawerTabListener implements OnProfileItemSelectedListener {
    final CommonDrawerActivity activity;

    CommonDrawerTabListener(final CommonDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        // Cookies are refreshed only after the logout call has returned.
        if (position == 0) {
            // The logout entry: logs out (keeping the e-mail) before refreshing cookies.
            App.getAuthorization().logOut(true);
            App.refreshCookies();
        }
    }
}
