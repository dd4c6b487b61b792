package ru.weltelor.android.afisha.app;

/**
 * Изменение выбранных типов событий.
 */
public interface EventTypeListener {
    /**
     * Fired when the event type key for the running SDK changes.
     */
    void onEventTypesChanged();
}
