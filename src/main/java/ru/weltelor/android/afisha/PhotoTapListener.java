/*
 * Handles taps on zoomable photo pages: both the PhotoView tap and the layout click just call
 * PhotoList.toggleSystemUi(), and no per-page state is kept.
 */
package ru.weltelor.android.afisha;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoTapListener implements View.OnClickListener, PhotoViewAttacher.OnViewTapListener {
    final PhotoPagerAdapter adapter;

    PhotoTapListener(PhotoPagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
    }

    @Override
    public final void onViewTap(View view, float x, float y) {
        adapter.photoList.toggleSystemUi();
    }

    @Override
    public final void onClick(View v) {
        adapter.photoList.toggleSystemUi();
    }
}
