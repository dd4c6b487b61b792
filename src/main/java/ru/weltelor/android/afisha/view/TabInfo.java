/*
 * Immutable description of one tab: its title plus the fragment class and arguments that
 * TabPagerAdapter instantiates for it.
 */
package ru.weltelor.android.afisha.view;

import android.os.Bundle;

final class TabInfo {
    final Bundle arguments;
    final Class fragmentClass;
    final String title;

    TabInfo(String title, Class fragmentClass, Bundle arguments) {
        super();
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }
}
