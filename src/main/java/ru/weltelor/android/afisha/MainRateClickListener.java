/*
 * Opens the app's store page for the rating prompt and, if no activity can handle that address,
 * opens the share URL instead.
 */
package ru.weltelor.android.afisha;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;

final class MainRateClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    MainRateClickListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String appPackageName = mainActivity.getPackageName();
        try {
            // The store address is built from a string resource formatted with this app's package
            // name.
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.getString(
                    R.string.app_market_url, appPackageName))));
        } catch (ActivityNotFoundException e) {
            // Reached only when no installed activity can handle the store address.
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App.getMccApi().getShareApplicationUrl())));
        }
    }
}
