/*
 * Keeps PhotoList's current position in step with the pager. Each page selection writes the new
 * index into list.position and refreshes the action bar, and scroll events are ignored.
 */
package ru.weltelor.android.afisha;

import android.support.v4.view.ViewPager;

final class PhotoListPageListener implements ViewPager.OnPageChangeListener {
    final PhotoList list;

    PhotoListPageListener(PhotoList photoList) {
        list = photoList;
    }

    @Override
    public final void onPageScrollStateChanged(int state) { }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public final void onPageSelected(int position) {
        // list.position is the value the share menu and open listeners read to pick the current
        // item.
        list.position = position;
        list.updateActionBar();
    }
}
