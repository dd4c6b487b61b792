package ru.weltelor.android.afisha;

/**
 * Constant names match preference keys, which PreferenceChangeListener looks up by name.
 */
public enum PreferenceKey {
    event_list_types_to10,
    event_list_types_from11,
    event_seances_location_sort,
    comments_font_size,
    comments_font_typeface,
    map_user_location
}
