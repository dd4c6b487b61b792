/*
 * Callback that receives drawer state values such as those passed to onDrawerStateChanged.
 */
package ru.weltelor.android.afisha;

public interface DrawerStateListener {
    void onStateChanged(int state);
}
