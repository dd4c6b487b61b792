/*
 * On each page change, stores the position as the fragment's current page and asks the host
 * registry to select the mobile item for page 0 or the web item for any other page.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v4.view.ViewPager;

import ru.weltelor.android.afisha.r29.R;

final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ServicesTabsFragment fragment;

    TabPageChangeListener(ServicesTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.currentPage = position;
        if (fragment.tabSelectionListener != null) {
            fragment.tabSelectionListener.selectItem(fragment.currentPage == 0 ? R.id.services_mobile : R.id.services_web);
        }
    }
}
