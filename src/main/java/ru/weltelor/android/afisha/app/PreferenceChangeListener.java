/*
 * Routes SharedPreferences changes to whichever listener fields of its PreferencesHelper owner are
 * set. It matches the changed key against PreferenceKey names. Unset listeners are skipped, and
 * unrelated keys do nothing.
 */
package ru.weltelor.android.afisha.app;

import android.content.SharedPreferences;
import android.os.Build;

import ru.weltelor.android.afisha.PreferenceKey;

/**
 * Для {@link PreferencesHelper}.
 */
final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The owner's listener fields are read on every change, so listeners assigned after
     * construction still take effect.
     */
    final PreferencesHelper owner;

    PreferenceChangeListener(PreferencesHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (owner.eventTypeListener != null) {
            // This SDK branch must pick the same key as PreferencesHelper.loadEventTypeIds, or a
            // selection change would fire no notification.
            if (key.equals(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ?
                    PreferenceKey.event_list_types_to10.name() :
                    PreferenceKey.event_list_types_from11.name())) {
                owner.eventTypeListener.onEventTypesChanged();
            }
        }
        if (owner.seancesSortListener != null) {
            if (key.equals(PreferenceKey.event_seances_location_sort.name())) {
                owner.seancesSortListener.onSeancesSortChanged();
            }
        }
        // Font size and typeface have separate keys and trigger separate callbacks on the same
        // listener.
        if (owner.commentSettingsListener != null) {
            if (key.equals(PreferenceKey.comments_font_size.name())) {
                owner.commentSettingsListener.onFontSizeChanged();
            }
            if (key.equals(PreferenceKey.comments_font_typeface.name())) {
                owner.commentSettingsListener.onTypefaceChanged();
            }
        }
        if (owner.locationListener != null) {
            if (key.equals(PreferenceKey.map_user_location.name())) {
                owner.locationListener.onLocationChanged();
            }
        }
    }
}
