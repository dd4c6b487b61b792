/*
 * Callbacks for one pager page's image, each updating that page's EmptyView and play button. The
 * stored position decides whether the page holds a video, which in turn controls the play button
 * and the choice of message text.
 */
package ru.weltelor.android.afisha;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.a.b;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.view.EmptyView;

final class PhotoLoadListener extends com.a.a.b.f.c {
    final PhotoPagerAdapter adapter;

    final EmptyView loadingView;
    final int position;

    final ImageView playButton;

    PhotoLoadListener(PhotoPagerAdapter pagerAdapter,
                      EmptyView loading, int pos, ImageView play) {
        adapter = pagerAdapter;
        loadingView = loading;
        position = pos;
        playButton = play;
    }

    @Override
    public final void a(String imageUri, View view) {
        // Switches the page's EmptyView into its loading state with an empty message and makes it
        // visible.
        loadingView.showLoading("");
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(String imageUri, View view, Bitmap loadedImage) {
        // The loading view is hidden, and the play button is shown only for video positions, so
        // photo pages never show one.
        loadingView.setVisibility(View.GONE);

        if (adapter.photoList.isVideoPosition(position)) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void a(String imageUri, View view, b failReason) {
        // Replaces the loading state with the gallery video or photo message, chosen by the same
        // position check, and keeps the view visible over the page.
        loadingView.showMessage(adapter.photoList.getString(
                adapter.photoList.isVideoPosition(position)
                        ? R.string.error_load_gallery_video
                        : R.string.error_load_gallery_photo));
        loadingView.setVisibility(View.VISIBLE);
    }
}
