/*
 * Turns a tab click into a page change. It finds the index of the clicked view among the strip's
 * children and selects that pager item.
 */
package ru.weltelor.android.utils.library.view;

import android.view.View;

/**
 * {@link View.OnClickListener} for listening to tab clicks.
 */
final class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabLayout layout;

    TabClickListener(PagerSlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
            // Views are compared by identity; a view that is not a child of the strip changes
            // nothing.
            if (v == layout.tabStrip.getChildAt(i)) {
                layout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
