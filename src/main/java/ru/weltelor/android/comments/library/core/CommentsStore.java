/*
 * Persists author names and object ids in shared preferences, using keys that differ before and
 * after Honeycomb. Per-entry dates are tracked through ExpirationValidator. Author lists are read
 * back sorted case-insensitively, with a fixed guest name always included. cleanObjectIds drops
 * object ids whose stored date is no longer fresh. Sets are stored natively from Honeycomb on, and
 * as one separator-joined string before it.
 */
package ru.weltelor.android.comments.library.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.common.VersionedState;

public final class CommentsStore extends VersionedState {
    public int maxCount = 5;
    /**
     * The age limit for authors in freshness checks, set to the largest int value.
     */
    int authorsMaxAge = Integer.MAX_VALUE;
    // one week in milliseconds
    int objectIdsMaxAge = 604800000;
    /**
     * Created by the first getInstance call. Later calls ignore their context argument and return
     * this instance.
     */
    private static CommentsStore instance;
    private final Comparator comparator = new CaseInsensitiveComparator(this);

    /**
     * Passes version 1 to VersionedState. Assigning ExpirationValidator as storage makes date
     * checks use this store's age limits.
     */
    private CommentsStore(final Context context, final String name) {
        super(context, name, 1);
        storage = new ExpirationValidator(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Set<String> readStringSet(SharedPreferences prefs, String key) {
        // Before Honeycomb, a set is stored as one string joined by the separator literal. An
        // empty string reads as an empty set, and items must not contain the separator. From
        // Honeycomb on, a copy is returned: the set that getStringSet returns must not be changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new HashSet<String>(prefs.getStringSet(key, new HashSet<String>()));
        } else {
            String value = prefs.getString(key, "");
            if (value.equals("")) {
                return new HashSet<String>();
            } else {
                final String[] array = value.split("OV=I=XseparatorX=I=VO");
                return new HashSet<String>(Arrays.asList(array));
            }
        }
    }

    public static CommentsStore getInstance(final Context context) {
        if (instance == null) {
            instance = new CommentsStore(context, "comments_info");
        }
        return instance;
    }

    /**
     * Mirrors readStringSet. Before Honeycomb, items are joined in set iteration order with the
     * separator placed only between them, so {a, b} becomes a, separator, b. An empty set writes
     * an empty string, which reads back as an empty set.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void writeStringSet(SharedPreferences.Editor editor, String key, Set<String> set) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editor.putStringSet(key, set);
        } else {
            StringBuilder result = new StringBuilder();
            for (String item : set) {
                result.append(result.length() > 0 ? "OV=I=XseparatorX=I=VO" : "").append(item);
            }
            editor.putString(key, result.toString());
        }
    }

    /**
     * Separate keys for the two formats ensure a value written in one format is never read with
     * the other.
     */
    public static String getAuthorsKey() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? "authors_from11" : "authors_to10";
    }

    /**
     * Uses the same per-version key split as the authors key.
     */
    public static String getObjectIdsKey() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? "object_ids_from11" : "object_ids_to10";
    }

    /**
     * An outdated stored version yields only the fixed guest name. That name is added to whatever
     * was read, so it appears once even if it was saved. The result is then sorted ignoring case.
     */
    public ArrayList<String> getAuthors() {
        final Comparator comparator = this.comparator;
        Set<String> set = !isVersionCurrent() ? new HashSet<String>() : readStringSet(getPrefs(), getAuthorsKey());
        set.add("Гость");
        ArrayList<String> result = new ArrayList<String>(set);
        Collections.sort(result, comparator);
        return result;
    }

    /**
     * Writes the version first when it is outdated, then the author set with duplicates removed.
     * Each author is stamped with the current date through the storage before the editor is
     * committed.
     */
    public void saveAuthors(final ArrayList<String> authors) {
        final boolean outdated = !isVersionCurrent();
        final SharedPreferences.Editor editor = getPrefs().edit();
        if (outdated) {
            editor.putInt("v", version);
        }
        final HashSet<String> set = new HashSet<String>(authors);
        writeStringSet(editor, getAuthorsKey(), set);
        for (String author : set) {
            getStorage().setDate(getAuthorsKey(), author, DateUtils.now());
        }
        commitEditor(editor);
    }

    /**
     * Keeps only ids whose date is still fresh under objectIdsMaxAge. For each stale id, the
     * preference stored under the id itself is removed in the same edit. The pruned set replaces
     * the old one in a single commit.
     */
    public void cleanObjectIds() {
        final SharedPreferences prefs = getPrefs();
        final SharedPreferences.Editor editor = prefs.edit();
        final Set<String> ids = readStringSet(prefs, getObjectIdsKey());
        final Set<String> newSet = new HashSet<String>();
        for (final String id : ids) {
            if (getStorage().isDateSet(getObjectIdsKey(), id)) {
                newSet.add(id);
            } else {
                editor.remove(id);
            }
        }
        writeStringSet(editor, getObjectIdsKey(), newSet);
        commitEditor(editor);
    }
}
