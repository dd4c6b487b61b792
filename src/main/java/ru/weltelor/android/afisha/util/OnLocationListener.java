package ru.weltelor.android.afisha.util;

import android.location.Location;

/**
 * Получатель местоположения от {@link LocationHelper}.
 */
public interface OnLocationListener {
    /**
     * @param initialFix true for the first location after start()
     */
    void onLocationChanged(Location location, boolean initialFix);
}
