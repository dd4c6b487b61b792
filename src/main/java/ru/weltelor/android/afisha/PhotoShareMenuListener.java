/*
 * Shares the item on PhotoList's current page through a system chooser. The item is resolved from
 * list.position. Weltelor videos share their url and title, YouTube videos their watch URL and
 * title, and photos their URL with the list's own title. buildShareIntent qualifies the URL with
 * App.qualifyUrl, then formats a plain-text ACTION_SEND body that also carries the item kind and
 * the MCC API domain.
 */
package ru.weltelor.android.afisha;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.events.WeltelorVideo;
import ru.weltelor.android.afisha.app.events.YouTubeVideo;
import ru.weltelor.android.afisha.r29.R;

public final class PhotoShareMenuListener implements MenuItem.OnMenuItemClickListener {
    final PhotoList list;

    public PhotoShareMenuListener(PhotoList photoList) {
        list = photoList;
    }

    /**
     * The format string is chosen by the title. A null or empty title uses share_media_string with
     * three arguments, and any other title uses share_media_string_w_title, which adds the title
     * as a fourth argument.
     */
    private Intent buildShareIntent(String url, String title, String type) {
        url = App.qualifyUrl(url);
        // The Uri is passed to String.format as an argument, so it appears in the text in its
        // toString() form.
        Uri shareUri = Uri.parse(url);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        String text;
        if (!TextUtils.isEmpty(title)) {
            text = String.format(list.getString(R.string.share_media_string_w_title),
                    type, App.getMccApi().getDomain(),
                    shareUri, title);
        } else {
            text = String.format(list.getString(R.string.share_media_string),
                    type, App.getMccApi().getDomain(),
                    shareUri);
        }

        intent.putExtra(Intent.EXTRA_TEXT, text);

        return intent;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent intent;

        if (list.isWeltelorPosition(list.position)) {
            // Weltelor video
            WeltelorVideo video = (WeltelorVideo) list.weltelorPhotos.get(PhotoList.toWeltelorIndex(list.position));

            intent = buildShareIntent(video.url, video.title, list.getString(R.string.video));
        } else if (list.isYoutubePosition(list.position)) {
            // YouTube Video
            YouTubeVideo video = (YouTubeVideo) list.youtubeVideos.get(list.toYoutubeIndex(list.position));

            intent = buildShareIntent(video.getWatchUrl(), video.getTitle(), list.getString(R.string.video));
        } else {
            // Photo
            String url = (String) list.photos.get(list.toPhotoIndex(list.position));

            intent = buildShareIntent(url, list.title, list.getString(R.string.photo));
        }

        String dialogTitle = list.getString(R.string.share_via);
        list.startActivity(Intent.createChooser(intent, dialogTitle));

        // Returning true marks the menu click as handled, whichever branch built the intent.
        return true;
    }
}
