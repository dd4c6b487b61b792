/*
 * Tests the places content provider through a ContentResolver under Robolectric. setUp registers
 * EventsProvider for its authority, insert writes rows with fixed coordinates, and count runs
 * queries with a raw selection. The main test inserts through Places.CONTENT_URI, counts through
 * EventsContract.PLACES_URI and its row URIs, and updates through EventsContract.CONTENT_URI, so
 * it relies on all three reaching the same rows.
 */
package ru.weltelor.android.afisha.app.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventsProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Registers the provider under the authority the contract URIs use, before the resolver is
        // taken, so every later resolver call lands on it.
        Robolectric.setupContentProvider(EventsProvider.class, EventsContract.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Every row gets the same lat 64.5 and lon 40.5, so rows differ only in id, title and the
     * favorite flag; the row query below reads that 64.5 back.
     */
    private void insert(long id, String title, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("lat", 64.5);
        values.put("lon", 40.5);
        values.put("favorite", favorite);
        resolver.insert(Places.CONTENT_URI, values);
    }

    /**
     * Counts rows matching a raw SQL selection with no arguments, closing the cursor here so no
     * call leaves one open.
     */
    private int count(android.net.Uri uri, String selection) {
        Cursor cursor = resolver.query(uri, null, selection, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void favouritesAreReadByRowAndClearedByIdList() {
        insert(10, "Кинотеатр", true);
        insert(11, "Театр", true);
        insert(12, "Клуб", false);

        // Ids 10 and 11 are favourites and 12 is not, so the plain URI gives 2.
        assertEquals(2, count(EventsContract.PLACES_URI, "favorite = 1"));
        // a row URI narrows the same selection to one place
        assertEquals(1, count(ContentUris.withAppendedId(EventsContract.PLACES_URI, 11), "favorite = 1"));
        // Id 12 exists but is not a favourite, so with both the row id and the selection applied
        // nothing matches.
        assertEquals(0, count(ContentUris.withAppendedId(EventsContract.PLACES_URI, 12), "favorite = 1"));

        // The projection order sets the column indexes: title is 0 and lat is 1.
        Cursor row = resolver.query(ContentUris.withAppendedId(Places.CONTENT_URI, 10), new String[]{"title", "lat"}, null, null, null);
        row.moveToFirst();
        assertEquals("Кинотеатр", row.getString(0));
        assertEquals(64.5, row.getDouble(1), 1e-9);
        row.close();

        ContentValues values = new ContentValues();
        values.put("favorite", false);
        // update returns the number of changed rows, and both listed ids were favourites, so 2.
        assertEquals(2, resolver.update(EventsContract.CONTENT_URI, values, "_id IN (10,11)", null));
        assertEquals(0, count(EventsContract.PLACES_URI, "favorite = 1"));
        // the rows stay, only the flag is cleared
        assertEquals(3, count(EventsContract.PLACES_URI, null));
    }

    /**
     * The path events matches no URI the provider knows, so the query must throw instead of
     * returning a cursor.
     */
    @Test(expected = IllegalArgumentException.class)
    public void unknownUriIsRejected() {
        resolver.query(android.net.Uri.parse("content://" + EventsContract.AUTHORITY + "/events"), null, null, null, null);
    }
}
