// Plain stand-in for the device's calendar provider (CalendarContract Calendars, Events, Reminders) on SQLite,
// with one visible calendar; registered by the host start (src/test), not by the app's manifest.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;

public class CalendarProvider extends ContentProvider {
    private static final String[] TABLES = {"calendars", "events", "reminders"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            // Only calendars, events and reminders are matched, as directory and single-row URIs;
            // instances and attendees, which the platform provider serves, throw
            // IllegalArgumentException here.
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i], i * 2);
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i] + "/#", i * 2 + 1);
        }
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A null name makes SQLiteOpenHelper use an in-memory database, so all rows last only for
        // the process, unlike the device provider's on-disk store.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                        + " calendar_displayName TEXT, account_name TEXT, account_type TEXT, ownerAccount TEXT,"
                        + " visible INTEGER DEFAULT 1, sync_events INTEGER DEFAULT 1, calendar_access_level INTEGER DEFAULT 700,"
                        + " calendar_color INTEGER, isPrimary INTEGER DEFAULT 1)");
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT,"
                        + " description TEXT, eventLocation TEXT, dtstart INTEGER, dtend INTEGER, duration TEXT,"
                        + " allDay INTEGER DEFAULT 0, eventTimezone TEXT, hasAlarm INTEGER DEFAULT 0, availability INTEGER,"
                        + " selfAttendeeStatus INTEGER, deleted INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER,"
                        + " minutes INTEGER, method INTEGER DEFAULT 1)");
                ContentValues calendar = new ContentValues();
                calendar.put("name", "Личный");
                calendar.put("calendar_displayName", "Личный");
                calendar.put("account_name", "user@example.org");
                calendar.put("account_type", "LOCAL");
                calendar.put("ownerAccount", "user@example.org");
                calendar.put("calendar_color", 0xFF1565C0);
                db.insert("calendars", null, calendar);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code < 0) throw new IllegalArgumentException("Unknown URI " + uri);
        return code;
    }

    /** The selection narrowed to the row id of an item URI. */
    private static String where(int code, Uri uri, String selection) {
        if (code % 2 == 0) return selection;
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        Cursor cursor = helper.getReadableDatabase().query(TABLES[code / 2], projection,
                where(code, uri, selection), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int code = match(uri);
        return (code % 2 == 0 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/") + TABLES[code / 2];
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        // Columns go in as given, and dtstart, calendar_id and eventTimezone are never checked
        // here, whereas the platform provider rejects an event insert that lacks them.
        long id = helper.getWritableDatabase().insertOrThrow(TABLES[code / 2], null, values);
        changed(uri);
        return ContentUris.withAppendedId(Uri.withAppendedPath(CalendarContract.CONTENT_URI, TABLES[code / 2]), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = where(code, uri, selection);
        if (TABLES[code / 2].equals("events")) {
            // Reminders go with their event, as on a device.
            String ids = "SELECT _id FROM events" + (where == null ? "" : " WHERE " + where);
            db.delete("reminders", "event_id IN (" + ids + ")", selectionArgs);
        }
        int count = db.delete(TABLES[code / 2], where, selectionArgs);
        changed(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = helper.getWritableDatabase().update(TABLES[code / 2], values, where(code, uri, selection), selectionArgs);
        changed(uri);
        return count;
    }

    private void changed(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
