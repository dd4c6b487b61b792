/*
 * Serves the places table of the SQLite database events.db as a ContentProvider. The UriMatcher
 * separates the collection URI from row URIs of the form places/<number>. Query, update and delete
 * pass through whereWithId, which folds a row id into the caller's selection. Insert accepts only
 * the collection URI and replaces rows on conflict. Writes that change data call notifyChange, and
 * query registers its cursor with setNotificationUri so that those notifications reach the
 * cursor's observers.
 */
package ru.weltelor.android.afisha.app.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Хранилище приложения на SQLite: таблица площадок {@link Places}.
 * Адрес строки ({@code places/<id>}) добавляет к условию отбор по _id.
 */
public final class EventsProvider extends ContentProvider {
    static final String DATABASE = "events.db";
    /**
     * Raising this number makes onUpgrade run, and onUpgrade drops the table, so every stored
     * place is lost, favorites included.
     */
    static final int VERSION = 1;
    static final String TABLE_PLACES = "places";

    private static final int PLACES = 1;
    private static final int PLACE_ID = 2;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(EventsContract.AUTHORITY, Places.PATH, PLACES);
        // The # matches only a numeric segment, so a URI such as places/abc gets NO_MATCH.
        MATCHER.addURI(EventsContract.AUTHORITY, Places.PATH + "/#", PLACE_ID);
    }

    /**
     * Set in onCreate. The database itself is opened only when getReadableDatabase or
     * getWritableDatabase is first called.
     */
    private DatabaseHelper helper;

    static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // An INTEGER PRIMARY KEY column aliases the rowid, so an insert without _id gets a
            // fresh id, while an insert with an existing _id causes a conflict.
            db.execSQL("CREATE TABLE " + TABLE_PLACES + " ("
                    + Places._ID + " INTEGER PRIMARY KEY, "
                    + Places.TITLE + " TEXT, "
                    + Places.TYPE_ID + " INTEGER NOT NULL DEFAULT 0, "
                    + Places.ADDRESS + " TEXT, "
                    + Places.PHONES + " TEXT, "
                    + Places.DESCRIPTION + " TEXT, "
                    + Places.SHARE + " TEXT, "
                    + Places.LAT + " REAL NOT NULL DEFAULT 0, "
                    + Places.LON + " REAL NOT NULL DEFAULT 0, "
                    + Places.FAVORITE + " INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The table is recreated empty. No rows are carried over.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLACES);
            onCreate(db);
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * For a row URI the id is added to the selection as a parameter.
     */
    private static String whereWithId(Uri uri, String selection, String[] selectionArgs, String[][] argsOut) {
        // The selection is returned, and the matching arguments go out through argsOut[0]. The
        // array has one slot because a method can return only one value.
        switch (MATCHER.match(uri)) {
            case PLACES:
                argsOut[0] = selectionArgs;
                return selection;
            case PLACE_ID:
                String id = String.valueOf(ContentUris.parseId(uri));
                int count = selectionArgs == null ? 0 : selectionArgs.length;
                // The id is appended last because its placeholder comes last. For example,
                // selection "favorite = ?" with ["1"] on places/42 gives "(favorite = ?) AND _id =
                // ?" with ["1", "42"].
                String[] args = new String[count + 1];
                if (count > 0) {
                    System.arraycopy(selectionArgs, 0, args, 0, count);
                }
                args[count] = id;
                argsOut[0] = args;
                // The parentheses keep an OR in the caller's selection from escaping the id test.
                return TextUtils.isEmpty(selection)
                        ? Places._ID + " = ?"
                        : "(" + selection + ") AND " + Places._ID + " = ?";
            default:
                // Query, update and delete therefore throw on any URI outside the places table.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[][] args = new String[1][];
        String where = whereWithId(uri, selection, selectionArgs, args);
        // args[0] is null for a collection URI given no arguments, which the query accepts when
        // there are no placeholders.
        Cursor cursor = helper.getReadableDatabase().query(TABLE_PLACES, projection, where, args[0], null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case PLACES:
                // Collection URIs get a dir MIME type and row URIs an item type, both built from
                // the authority and path.
                return "vnd.android.cursor.dir/vnd." + EventsContract.AUTHORITY + "." + Places.PATH;
            case PLACE_ID:
                return "vnd.android.cursor.item/vnd." + EventsContract.AUTHORITY + "." + Places.PATH;
            default:
                // An unknown URI yields null here, while the other methods throw on it.
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A row URI is rejected here, because a new row's id comes from the database or from the
        // values.
        if (MATCHER.match(uri) != PLACES) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // With REPLACE, an existing row with the same _id is deleted and a new one is inserted.
        // Columns missing from values then take their defaults, so favorite falls back to 0.
        long id = helper.getWritableDatabase().insertWithOnConflict(TABLE_PLACES, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // -1 signals failure. Null is returned and no change is reported.
        if (id < 0) {
            return null;
        }
        // Places.CONTENT_URI uses the same authority and path that the matcher accepts, so the
        // returned URI resolves back to this row.
        Uri rowUri = ContentUris.withAppendedId(Places.CONTENT_URI, id);
        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[][] args = new String[1][];
        String where = whereWithId(uri, selection, selectionArgs, args);
        int count = helper.getWritableDatabase().delete(TABLE_PLACES, where, args[0]);
        // Observers are notified only when at least one row was deleted, and the notification uses
        // the URI that the caller passed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[][] args = new String[1][];
        String where = whereWithId(uri, selection, selectionArgs, args);
        int count = helper.getWritableDatabase().update(TABLE_PLACES, values, where, args[0]);
        if (count > 0) {
            // As in delete, an update that matched no rows sends no notification.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
