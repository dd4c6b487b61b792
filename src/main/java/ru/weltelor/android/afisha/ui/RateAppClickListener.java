/*
 * Opens the app's store page for rating, built from the app_market_url format and the package
 * name. If no activity can handle that link, it opens the share URL from the API with ACTION_VIEW
 * instead, and that second start has no catch of its own.
 */
package ru.weltelor.android.afisha.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;

public final class RateAppClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    public RateAppClickListener(AboutFragment aboutFragment) {
        fragment = aboutFragment;
    }

    public final void rateApp() {
        String appPackageName = App.getInstance().getPackageName();
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.app_market_url, new Object[]{appPackageName}))));
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App.getMccApi().getShareApplicationUrl())));
        }
    }

    @Override
    public final void onClick(View button) {
        rateApp();
    }
}
