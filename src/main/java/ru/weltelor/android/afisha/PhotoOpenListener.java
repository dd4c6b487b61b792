/*
 * Opens the item on the pager's current page when a video page is tapped or clicked. Weltelor
 * videos start VideoDetails with the video URL as the "videoSrc" extra. Other positions send an
 * ACTION_VIEW intent for the YouTube watch URL. The item is looked up from photoList.position at
 * tap time, not from the page the listener was attached to.
 */
package ru.weltelor.android.afisha;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

import ru.weltelor.android.afisha.app.events.WeltelorVideo;
import ru.weltelor.android.afisha.app.events.YouTubeVideo;

final class PhotoOpenListener implements View.OnClickListener, PhotoViewAttacher.OnViewTapListener {
    final PhotoPagerAdapter adapter;

    PhotoOpenListener(final PhotoPagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
    }

    /**
     * Any position that is not a Weltelor video is treated as YouTube, since only video pages get
     * this listener.
     */
    private void openItem(int position) {
        if (adapter.photoList.isWeltelorPosition(position)) {
            int newPosition = PhotoList.toWeltelorIndex(position);
            // Weltelor videos play in-app through VideoDetails, which reads the "videoSrc" extra.
            final Intent intent = new Intent(adapter.photoList, VideoDetails.class);
            intent.putExtra("videoSrc", ((WeltelorVideo) adapter.photoList.weltelorPhotos.get(newPosition)).url);
            adapter.photoList.startActivity(intent);
        } else {
            int newPosition = adapter.photoList.toYoutubeIndex(position);
            String url = ((YouTubeVideo) adapter.photoList.youtubeVideos.get(newPosition)).getWatchUrl();
            // ACTION_VIEW leaves it to the system to pick which app handles the watch URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            adapter.photoList.startActivity(intent);
        }
    }

    @Override
    public final void onViewTap(View view, float x, float y) {
        // The PhotoView tap and the layout click both reach the same openItem call, so they behave
        // alike.
        openItem(adapter.photoList.position);
    }

    @Override
    public final void onClick(View v) {
        openItem(adapter.photoList.position);
    }
}
