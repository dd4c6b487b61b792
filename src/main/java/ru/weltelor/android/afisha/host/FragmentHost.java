package ru.weltelor.android.afisha.host;

import android.support.design.widget.TabLayout;

/**
 * Activity that lends its tab layout to the fragment it hosts.
 */
public interface FragmentHost {
    TabLayout getTabLayout();
}
