package ru.weltelor.android.afisha.app;

/**
 * Изменение настройки местоположения пользователя на карте.
 */
public interface LocationListener {
    /**
     * Fired when the map_user_location preference changes.
     */
    void onLocationChanged();
}
