/*
 * Shares the app through the system chooser with a plain-text ACTION_SEND intent.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Intent;
import android.view.View;

import ru.weltelor.android.afisha.r29.R;

final class ShareClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    ShareClickListener(AboutFragment aboutFragment) {
        fragment = aboutFragment;
    }

    public final void share() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The about_share_text format receives three arguments in this order: the app name, the
        // region name and the share URL from the fragment's api. The format must take them in that
        // same order.
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                fragment.getString(R.string.about_share_text, new Object[]{fragment.getString(R.string.app_name), fragment.api.getRegionName(), fragment.api.getShareApplicationUrl()}));
        fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.share_via)));
    }

    @Override
    public final void onClick(View button) {
        share();
    }
}
