/*
 * Shares the loaded event from EventDetails by building a plain-text send intent and opening the
 * system chooser under the share_via title. The text is the event title on one line and the URL
 * from App.qualifyUrl on the next.
 */
package ru.weltelor.android.afisha;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;

/**
 * Shares the event's title and link. Until the event is loaded there is nothing to share.
 */
final class ShareClickListener implements MenuItem.OnMenuItemClickListener {
    final EventDetails details;

    ShareClickListener(EventDetails eventDetails) {
        details = eventDetails;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // An event whose url is null or empty is skipped as well, and returning false leaves the
        // menu click unconsumed.
        if (details.event == null || TextUtils.isEmpty(details.event.url)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, details.event.title + "\n" + App.qualifyUrl(details.event.url));
        details.startActivity(Intent.createChooser(intent, details.getString(R.string.share_via)));
        return true;
    }
}
