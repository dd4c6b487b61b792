/*
 * Wraps the default SharedPreferences. It reads the comment font size, filters catalog list items
 * by the stored event-type selection and stores the app version. It fans out preference changes to
 * four optional public listener fields through a PreferenceChangeListener registered in the
 * constructor; the fields can be set or cleared at any time.
 */
package ru.weltelor.android.afisha.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.weltelor.android.afisha.PreferenceKey;
import ru.weltelor.android.afisha.app.catalog.ListItem;
import ru.weltelor.android.afisha.r29.R;

/**
 * Обработчик настроек приложения {@link SharedPreferences}.
 * Поддерживает контракты
 * {@link EventTypeListener},
 * {@link SeancesSortListener},
 * {@link CommentSettingsListener},
 * {@link LocationListener}
 */
public final class PreferencesHelper {

    public SharedPreferences preferences;

    public Resources resources;

    /**
     * Kept in a field because SharedPreferences holds registered listeners weakly. Without this
     * reference the listener could be collected and stop firing.
     */
    private PreferenceChangeListener preferenceChangeListener;

    public EventTypeListener eventTypeListener;

    public SeancesSortListener seancesSortListener;

    public CommentSettingsListener commentSettingsListener;

    public LocationListener locationListener;

    //region Construction
    public PreferencesHelper(Context context) {
        super();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferenceChangeListener = new PreferenceChangeListener(this);
        preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
        resources = context.getResources();
    }
    //endregion Construction

    //region Event Types
    private Set loadEventTypeIds() {
        // Null means no selection is stored, and filter then keeps every item.
        Set idSet = null;
        Set rawSet;
        // Before API 11 getStringSet does not exist, so the selection is a single colon-joined
        // string: for example, "3:7:x" yields {3L, 7L}.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            String value = preferences.getString(PreferenceKey.event_list_types_to10.name(), "");
            if (!value.equals("")) {
                rawSet = new HashSet<>(Arrays.asList(value.split(":")));
            } else {
                rawSet = null;
            }
        } else {
            // A missing key gives null, which means no filtering. A stored empty set gives an
            // empty idSet, which filter turns into an empty result.
            rawSet = preferences.getStringSet(PreferenceKey.event_list_types_from11.name(), null);
        }
        if (rawSet != null) {
            idSet = new HashSet<>();
            for (String strId : (Set<String>) rawSet) {
                Long id;
                // Non-numeric entries are skipped. Ids are boxed as Long so that contains matches
                // item.id in filter.
                try {
                    id = Long.parseLong(strId);
                    idSet.add(id);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return idSet;
    }
    //endregion Event Types

    //region Comments
    public final int getCommentsFontSize() {
        String fontSize = preferences.getString(PreferenceKey.comments_font_size.name(),
                resources.getString(R.string.pref_font_size_normal_value));
        // 14 is used only when neither the stored value nor the resource default parses as an
        // integer.
        int size = 14;
        try {
            size = Integer.parseInt(fontSize);
        } catch (NumberFormatException ignored) {
        }
        return size;
    }
    //endregion Comments

    //region Utils
    public final List filter(List items) {
        // The selection is reread on every call, so a changed preference applies on the next
        // filter without any caching.
        Set typeIds = loadEventTypeIds();
        if (typeIds != null) {
            List filteredItems = new ArrayList();
            for (Object obj : items) {
                ListItem item = (ListItem) obj;
                if (typeIds.contains(item.id)) {
                    filteredItems.add(item);
                }
            }
            // A new list is returned when a selection exists. Otherwise the caller's list object
            // comes back unchanged, and every element must be a ListItem.
            items = filteredItems;
        }
        return items;
    }

    public final void saveVersion(int app_version) {
        // Stored under the literal key "app_version". apply updates memory at once and writes to
        // disk asynchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("app_version", app_version);
        editor.apply();
    }
    //endregion Utils
}
