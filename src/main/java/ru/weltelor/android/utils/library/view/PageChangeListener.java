/*
 * Moves the layout's tab strip and horizontal scroll to follow ViewPager page events, then passes
 * each event on to the layout's optional pageChangeListener. The last scroll state is kept so that
 * onPageSelected moves the strip only when the pager is idle. During a swipe, onPageScrolled
 * already tracks the position frame by frame.
 */
package ru.weltelor.android.utils.library.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * This simple ViewPager.OnPageChangeListener keeps track of the current
 * page change state.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabLayout layout;

    /**
     * Current tab scroll state.
     */
    private int scrollState;

    PageChangeListener(PagerSlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Stored before forwarding so that onPageSelected can tell a jump made while idle from a
        // selection made during a swipe or settle.
        scrollState = state;

        if (layout.pageChangeListener != null) {
            layout.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        final int tabCount = layout.tabStrip.getChildCount();
        // An out-of-range position returns before the external listener is called, so that
        // listener misses onPageScrolled for it too. The guard also keeps TabStrip.onDraw from
        // indexing a child that does not exist.
        if (tabCount == 0 || position < 0 || position >= tabCount) {
            // no selected tab, nothing to scroll
            return;
        }

        layout.tabStrip.setScrollPosition(position, positionOffset);

        View selectedTitle = layout.tabStrip.getChildAt(position);
        // Example: an offset of 0.5 on a 200 px title adds 100 px, so the layout scrolls halfway
        // toward the next tab.
        int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
        layout.scrollToTab(position, extraOffset);

        if (layout.pageChangeListener != null) {
            layout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // While the pager is dragging or settling, onPageScrolled already moves the strip;
        // snapping here would jump ahead of the animation.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            layout.tabStrip.setScrollPosition(position, 0f);
            layout.scrollToTab(position, 0);
        }

        if (layout.pageChangeListener != null) {
            layout.pageChangeListener.onPageSelected(position);
        }
    }
}
