/*
 * Fills the tab strip of SlidingTabLayout with one tab per page of a ViewPager and ties the scroll
 * position to the pager. setViewPager clears the old tabs and installs a PageChangeListener on the
 * pager. It then builds each tab either from a custom layout or as a default bold, centered
 * TextView, and all tabs share one TabClickListener. scrollToCurrentTab is overridden to use the
 * pager's current item instead of the base class's own selected position.
 */
package ru.weltelor.android.utils.library.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class PagerSlidingTabLayout extends SlidingTabLayout {

    ViewPager viewPager;
    OnPageChangeListener pageChangeListener;
    /**
     * The value 0 means no override, so titles keep the color from their layout or theme; the
     * field is read only while setViewPager builds tabs, so it must be set before that call.
     */
    private int titleColor = 0;

    public PagerSlidingTabLayout(Context context) {
        this(context, null);
    }

    public PagerSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void scrollToCurrentTab() {
        // Before a pager is attached there is nothing to follow, so the call does nothing.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Set the {@link android.support.v4.view.ViewPager.OnPageChangeListener}.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Sets the associated view pager. Note that the assumption here is that the pager content (number of tabs and tab titles) does not change after this call has been made.
     */
    public void setViewPager(ViewPager viewPager) {
        // Clearing first lets the method be called again, either with a new pager or with null to
        // leave the strip empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // This replaces whatever single listener the pager held through
            // setOnPageChangeListener.
            viewPager.setOnPageChangeListener(new PageChangeListener(this));

            final PagerAdapter adapter = this.viewPager.getAdapter();
            final TabClickListener tabClickListener = new TabClickListener(this);

            // getAdapter is used directly, so the pager must already have its adapter; the tab
            // count is fixed at the moment of this call.
            for (int i = 0; i < adapter.getCount(); i++) {
                View tabView = null;
                TextView tabTitleView = null;

                if (tabItemLayoutId != 0) {
                    // If there is a custom tab view layout id set, try and inflate it
                    tabView = LayoutInflater.from(getContext()).inflate(tabItemLayoutId, tabStrip, false);
                    // If tabTitleId is not in that layout, findViewById returns null and the
                    // fallback below is used instead.
                    tabTitleView = (TextView) tabView.findViewById(tabTitleId);
                }

                if (tabView == null) {
                    // Build the default tab view
                    TextView defaultTabView = new TextView(getContext());
                    tabView = defaultTabView;
                    defaultTabView.setGravity(Gravity.CENTER);
                    defaultTabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                    defaultTabView.setTypeface(Typeface.DEFAULT_BOLD);
                    if (Build.VERSION.SDK_INT >= 11) {
                        TypedValue outValue = new TypedValue();
                        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                        defaultTabView.setBackgroundResource(outValue.resourceId);
                    }
                    if (Build.VERSION.SDK_INT >= 14) {
                        defaultTabView.setAllCaps(true);
                    }
                    // This is 16 dp converted to pixels; with density 2.0 it gives 32 px on every
                    // side.
                    int padding = (int) (16.0F * getResources().getDisplayMetrics().density);
                    defaultTabView.setPadding(padding, padding, padding, padding);
                }

                // A custom layout without the title id needs a TextView root, which then serves as
                // the title.
                if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                    tabTitleView = (TextView) tabView;
                }

                tabTitleView.setText(adapter.getPageTitle(i));
                if (titleColor != 0) {
                    tabTitleView.setTextColor(titleColor);
                }
                tabView.setOnClickListener(tabClickListener);

                tabStrip.addView(tabView);
            }
        }
    }

}
