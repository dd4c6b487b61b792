/*
 * Fragment pager adapter that builds each page from a TabInfo and also handles page changes and
 * tab clicks for its ViewPager. It records live fragments by position so callers can reach them.
 * It reports tab taps and other selections to one TabSelectionListener as separate events.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;

public final class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private Context context;
    private int currentPosition;
    private SparseArray fragments;
    private boolean ignoreNextSelect;
    public TabSelectionListener listener;
    private ViewPager pager;
    private ArrayList tabs;

    public TabPagerAdapter(FragmentActivity activity, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        this.tabs = new ArrayList();
        this.fragments = new SparseArray();
        this.ignoreNextSelect = false;
        this.context = activity;
        this.pager = pager;
        // Registering in the constructor wires the pager as soon as this exists; tabs added later
        // appear through notifyDataSetChanged.
        this.pager.setAdapter(this);
        this.pager.addOnPageChangeListener(this);
    }

    public final Fragment getFragment(int position) {
        return Fragment.class.cast(this.fragments.get(position));
    }

    public final void addTab(String title, Class fragmentClass, Bundle arguments) {
        this.tabs.add(new TabInfo(title, fragmentClass, arguments));
        this.notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removing the entry keeps getFragment from returning a fragment whose page is gone; it
        // returns null instead.
        this.fragments.remove(position);
    }

    @Override
    public final int getCount() {
        return this.tabs.size();
    }

    @Override
    public final Fragment getItem(int position) {
        TabInfo tab = TabInfo.class.cast(this.tabs.get(position));
        // Called only when the fragment manager holds no fragment for this position, so a new
        // instance is built each time.
        return Fragment.instantiate(this.context, tab.fragmentClass.getName(), tab.arguments);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return TabInfo.class.cast(this.tabs.get(position)).title;
    }

    @Override
    public final float getPageWidth(int position) {
        // At 0.5, two pages share the screen in tablet landscape.
        float width = App.isTabletLandscape() ? 0.5f : super.getPageWidth(position);
        return width;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Recorded here rather than in getItem because instantiateItem returns fragments restored
        // by the manager without calling getItem.
        this.fragments.put(position, Fragment.class.cast(item));
        return item;
    }

    // A tab click selects the page without reporting it again from onPageSelected.
    @Override
    public final void onClick(View view) {
        int position = (Integer) view.getTag(R.id.tab_position);
        // From page 0, tapping tab 2 sets the flag, and the onPageSelected(2) that setCurrentItem
        // triggers then skips onTabSelected; tapping the current tab selects nothing, so the flag
        // stays false.
        this.ignoreNextSelect = position != this.pager.getCurrentItem();
        if(this.listener != null) {
            this.listener.onTabClicked();
        }

        this.pager.setCurrentItem(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.currentPosition = position;
        if(this.listener != null && !this.ignoreNextSelect) {
            this.listener.onTabSelected();
        }

        // Cleared after every selection so later swipes are reported again.
        this.ignoreNextSelect = false;
    }
}
