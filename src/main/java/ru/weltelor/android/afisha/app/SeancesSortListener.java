package ru.weltelor.android.afisha.app;

/**
 * Изменение сортировки сеансов.
 */
public interface SeancesSortListener {
    /**
     * Fired when the event_seances_location_sort preference changes.
     */
    void onSeancesSortChanged();
}
