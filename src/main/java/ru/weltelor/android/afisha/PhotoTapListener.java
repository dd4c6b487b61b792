package ru.weltelor.android.afisha;

import android.view.View;

/**
 * Taps on a photo page, whether on the zoomable view or the page container, toggle the system UI.
 */
final class PhotoTapListener implements View.OnClickListener, uk.co.senab.photoview.k {
    final PhotoPagerAdapter adapter;

    PhotoTapListener(PhotoPagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
    }

    @Override
    public final void a() {
        adapter.photoList.toggleSystemUi();
    }

    @Override
    public final void onClick(View v) {
        adapter.photoList.toggleSystemUi();
    }
}
