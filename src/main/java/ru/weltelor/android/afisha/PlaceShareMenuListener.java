/*
 * Shares a place as plain text through a system chooser, using the place's title and share link.
 */
package ru.weltelor.android.afisha;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import ru.weltelor.android.afisha.r29.R;

public final class PlaceShareMenuListener implements MenuItem.OnMenuItemClickListener {
    final PlaceDetails details;

    public PlaceShareMenuListener(final PlaceDetails placeDetails) {
        details = placeDetails;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // A null or empty share link starts nothing, and the false return leaves the click
        // unhandled. Otherwise the chooser opens and true is returned.
        final boolean hasLink = !TextUtils.isEmpty(details.place.share);

        if (hasLink) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");

            intent.putExtra(Intent.EXTRA_TEXT,
                    details.getString(R.string.share_place, details.place.title, details.place.share));

            String dialogTitle = details.getString(R.string.share_via);
            details.startActivity(Intent.createChooser(intent, dialogTitle));
        }

        return hasLink;
    }
}
