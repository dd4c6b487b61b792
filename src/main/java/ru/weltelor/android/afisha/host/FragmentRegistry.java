package ru.weltelor.android.afisha.host;

import ru.weltelor.android.afisha.DrawerStateListener;

/**
 * Activity that tracks its attached fragments for drawer state changes and lets them mark the
 * drawer item they show.
 */
public interface FragmentRegistry {
    void addListener(DrawerStateListener listener);

    void removeListener(DrawerStateListener listener);

    /**
     * Marks the drawer item as checked without switching the fragment.
     */
    void selectItem(int id);
}
