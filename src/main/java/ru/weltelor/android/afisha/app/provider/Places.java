/*
 * Names the columns and URIs of the places table. EventsProvider builds its schema and its
 * UriMatcher from these names, and callers use them for projections and selections. The _ID column
 * comes from BaseColumns.
 */
package ru.weltelor.android.afisha.app.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Таблица площадок. Строка по id: {@code ContentUris.withAppendedId(CONTENT_URI, id)}.
 */
public final class Places implements BaseColumns {
    /**
     * The matcher and both content URIs are built from this path, so changing it changes all of
     * them together.
     */
    static final String PATH = "places";

    public static final Uri CONTENT_URI = Uri.withAppendedPath(EventsContract.AUTHORITY_URI, PATH);

    public static final String TITLE = "title";
    public static final String TYPE_ID = "type_id";
    public static final String ADDRESS = "address";
    public static final String PHONES = "phones";
    public static final String DESCRIPTION = "description";
    public static final String SHARE = "share";
    /**
     * Stored as REAL NOT NULL DEFAULT 0, so a place saved without coordinates reads back as 0, 0.
     */
    public static final String LAT = "lat";
    public static final String LON = "lon";
    /**
     * 1 for a favourite place, 0 otherwise.
     */
    public static final String FAVORITE = "favorite";

    private Places() {
    }
}
