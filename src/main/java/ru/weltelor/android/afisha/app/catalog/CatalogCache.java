/*
 * Persists catalog groups, event types and genres in a versioned SharedPreferences store. Each
 * collection is flattened to a count key plus index-suffixed keys, such as groupCount, groupId0
 * and groupName0. Getters return empty collections while isVersionCurrent reports false. Each save
 * writes the "v" key with the version field when the version is not current. saveTypes also
 * records the ids of types with two fixed titles, and getPerformanceTypeId reads one of them back.
 */
package ru.weltelor.android.afisha.app.catalog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.weltelor.android.utils.library.common.VersionedState;

/**
 * {@code SharedPreferences}-кэш для данных каталога.
 * <p>
 * Методы работы с данными:
 * {@link #getGroups},
 * {@link #getTypes},
 * {@link #getGenres},
 * {@link #getPerformanceTypeId},
 * {@link #saveGroups},
 * {@link #saveTypes},
 * {@link #saveGenres}.
 */
public final class CatalogCache extends VersionedState {

    public CatalogCache(Context context, String name) {
        super(context, name, 2);
    }

    //region List Groups
    public final List getGroups() {
        List items;
        // An empty list is returned instead of entries written under another version.
        if (!isVersionCurrent()) {
            items = new ArrayList();
        } else {
            SharedPreferences prefs = getPrefs();
            // Count is 0 when nothing was ever saved, which also gives an empty list. The code is
            // rebuilt as "" because saveGroups never stores it.
            int count = prefs.getInt("groupCount", 0);
            items = new ArrayList(count);
            for (int entry = 0; entry < count; ++entry) {
                items.add(new ContentGroup(
                        prefs.getLong("groupId" + entry, 0),
                        prefs.getString("groupName" + entry, ""),
                        ""));
            }
        }
        return items;
    }

    public final void saveGroups(List items) {
        if (items == null) {
            throw new IllegalArgumentException("List of Groups can not be null");
        }
        // The check runs before editing so the version key joins the same editor and apply as the
        // data.
        boolean isVersionOutdated = !isVersionCurrent();    // Is going to be updated
        SharedPreferences.Editor prefs = this.getPrefs().edit();
        if (isVersionOutdated) {
            prefs.putInt("v", version);
        }
        // If the new list is shorter, old index keys remain: saving 2 groups after 5 leaves
        // groupId2 to groupId4 stored, but getGroups stops at the count.
        prefs.putInt("groupCount", items.size());
        int entry = 0;
        for (Object obj : items) {
            // Every element must be a ContentGroup, or the cast throws ClassCastException partway
            // through, before apply runs.
            ContentGroup item = (ContentGroup) obj;
            prefs.putLong("groupId" + entry, item.id);
            prefs.putString("groupName" + entry, item.name);
            entry++;
        }
        prefs.apply();
    }
    //endregion List Groups

    //region List Types
    public final List getTypes() {
        List items;
        if (!isVersionCurrent()) {
            items = new ArrayList();
        } else {
            SharedPreferences prefs = getPrefs();
            int count = prefs.getInt("typeCount", 0);
            items = new ArrayList(count);
            for (int entry = 0; entry < count; ++entry) {
                // The stored typeOrd becomes the third constructor argument, matching item.sortKey
                // from saveTypes.
                items.add(new ListItem(
                        prefs.getLong("typeId" + entry, 0),
                        prefs.getString("typeName" + entry, ""),
                        prefs.getLong("typeOrd" + entry, 0)));
            }
        }
        return items;
    }

    public final void saveTypes(List items) {
        if (items == null) {
            throw new IllegalArgumentException("List of Types can not be null");
        }
        boolean isVersionOutdated = !isVersionCurrent();    // Is going to be updated
        SharedPreferences.Editor editor = this.getPrefs().edit();
        if (isVersionOutdated) {
            editor.putInt("v", version);
        }
        editor.putInt("typeCount", items.size());
        int entry = 0;
        for (Object obj : items) {
            ListItem item = (ListItem) obj;
            editor.putLong("typeId" + entry, item.id);
            editor.putLong("typeOrd" + entry, item.sortKey);
            editor.putString("typeName" + entry, item.title);

            // Titles must match exactly. The typeCinema and typePerformance keys keep the id of
            // the last matching item, and they are left untouched when a new list has no such
            // title.
            if (item.title.equals("Кино")) {
                editor.putLong("typeCinema", item.id);
            } else if (item.title.equals("Спектакли")) {
                editor.putLong("typePerformance", item.id);
            }
            entry++;
        }
        editor.apply();
    }

    public final long getPerformanceTypeId() {
        // Unlike the other getters this throws instead of returning a default. It returns 0 when
        // no type with the second fixed title was ever saved.
        if (!isVersionCurrent()) {
            throw new Resources.NotFoundException("Event Types Information");
        }
        return getPrefs().getLong("typePerformance", 0);
    }
    //endregion List Types

    //region List Genres
    public final Map getGenres() {
        Map items;
        if (!isVersionCurrent()) {
            items = new HashMap();
        } else {
            SharedPreferences prefs = getPrefs();
            int count = prefs.getInt("genreCount", 0);
            items = new HashMap(count);
            // Order follows the iteration order of the map that was saved. Keys are boxed as Long,
            // so lookups must use long ids.
            for (int entry = 0; entry < count; ++entry) {
                items.put(prefs.getLong("genreId" + entry, 0),
                        prefs.getString("genreName" + entry, ""));
            }
        }
        return items;
    }

    public final void saveGenres(Map items) {
        if (items == null) {
            throw new IllegalArgumentException("Map of Genres can not be null");
        }
        boolean isVersionOutdated = !isVersionCurrent();    // Is going to be updated
        SharedPreferences.Editor editor = this.getPrefs().edit();
        if (isVersionOutdated) {
            editor.putInt("v", version);
        }
        editor.putInt("genreCount", items.size());
        int entry = 0;
        // The raw map is treated as Long to String: putLong unboxes each key, so a null key throws
        // NullPointerException before apply.
        Set<Map.Entry<Long, String>> entrySet = items.entrySet();
        for (Map.Entry<Long, String> item : entrySet) {
            editor.putLong("genreId" + entry, item.getKey());
            editor.putString("genreName" + entry, item.getValue());
            entry++;
        }
        editor.apply();
    }
    //endregion List Genres
}
