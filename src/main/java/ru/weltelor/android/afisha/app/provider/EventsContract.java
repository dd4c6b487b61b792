package ru.weltelor.android.afisha.app.provider;

import android.net.Uri;

/**
 * Контракт хранилища приложения ({@link EventsProvider}): избранные площадки.
 */
public final class EventsContract {
    public static final String AUTHORITY = "ru.weltelor.android.afisha.r29.events";

    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Places are the only table of the store, so its URI is the store's content URI.
     */
    public static final Uri PLACES_URI = Uri.withAppendedPath(AUTHORITY_URI, Places.PATH);

    public static final Uri CONTENT_URI = PLACES_URI;

    private EventsContract() {
    }
}
