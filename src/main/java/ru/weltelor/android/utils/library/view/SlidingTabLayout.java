package ru.weltelor.android.utils.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Horizontally scrolling container holding a single TabStrip that fills its width.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    protected int tabItemLayoutId;
    protected int tabTitleId;
    protected TabLayoutListener tabClickListener;

    private int selectedPosition;
    private boolean pendingScrollToSelected = false;
    protected int scrollOffset;

    protected final TabStrip tabStrip;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // 24dp kept visible before the selected tab when scrolling; at density 2.0 this is 48px.
        scrollOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void scrollTabIntoView(int selectedTab, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Indices outside the current tabs are ignored.
        if ((tabStripChildCount == 0) || (selectedTab < 0) || (selectedTab >= tabStripChildCount)) {
            return;
        }

        final View tabView = tabStrip.getChildAt(selectedTab);
        if (tabView != null) {
            int x = tabView.getLeft() + positionOffset;

            // The first tab with no offset scrolls flush to its left edge. Every other position
            // leaves scrollOffset of space before the tab.
            if (selectedTab > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure
                // we obey the offset
                x -= scrollOffset;
            }

            scrollTo(x, 0);
        }
    }

    /**
     * Subclasses override this to take the position from their own source.
     */
    protected void scrollToCurrentTab() {
        scrollTabIntoView(selectedPosition, 0);
    }

    protected final void scrollToTab(int tabIndex, int positionOffset) {
        scrollTabIntoView(tabIndex, positionOffset);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Scrolls again on attach, because the strip may have been filled while detached.
        scrollToCurrentTab();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (pendingScrollToSelected) {
            pendingScrollToSelected = false;
            scrollTabIntoView(selectedPosition, 0);
        }
    }

    /**
     * Set the colors to be used for tab dividers. This drops any custom
     * tab colorizer.
     * 
     * @param colors
     *            colors to be used for tab dividers.
     */
    public void setDividerColors(int... colors) {
        // Drops the custom colorizer so that these default colors are used.
        tabStrip.customTabColorizer = null;
        tabStrip.defaultTabColorizer.dividerColors = colors;
        tabStrip.invalidate();
    }

    /**
     * Set the colors to be used for the selected tab indicator line. This
     * drops any custom tab colorizer.
     * 
     * @param colors
     *            colors to be used for the selected tab indicator line.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.customTabColorizer = null;
        tabStrip.defaultTabColorizer.indicatorColors = colors;
        tabStrip.invalidate();
    }

    /**
     * Set the {@link TabLayoutListener}.
     * 
     * @param listener
     *            the TabLayoutListener to be used.
     */
    public void setTabClickListener(TabLayoutListener listener) {
        tabClickListener = listener;
    }

    /**
     * Overrides the default colors until setDividerColors or setSelectedIndicatorColors is called.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.customTabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

}
