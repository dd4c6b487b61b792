/*
 * Receives tab taps, and page selections not caused by a tap, from TabPagerAdapter.
 */
package ru.weltelor.android.afisha.view;

public interface TabSelectionListener {
    void onTabClicked();

    void onTabSelected();
}
