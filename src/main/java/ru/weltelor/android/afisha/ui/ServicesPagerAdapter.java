/*
 * Supplies the two pages of the services tabs. Page 0 is a services fragment built from "afisha"
 * and titled with the mobile string; any other position gets a default services fragment titled
 * with the web string.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.mcc.services.ServicesFragment;

public final class ServicesPagerAdapter extends FragmentStatePagerAdapter {
    final ServicesTabsFragment fragment;

    public ServicesPagerAdapter(ServicesTabsFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // Fixed at two pages. Position 1 falls to the default branch in both getItem and
        // getPageTitle, so its fragment and title stay paired.
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fr;
        switch (position) {
            case 0: {
                fr = ServicesFragment.newInstanceFrom("afisha");
                break;
            }
            default: {
                fr = ServicesFragment.newInstance();
            }
        }
        return fr;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0: {
                title = fragment.getString(R.string.page_mobile);
                break;
            }
            default: {
                title = fragment.getString(R.string.page_web);
            }
        }
        return title;
    }
}
