package ru.weltelor.android.afisha;

import android.preference.Preference;

final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final Preferences preferences;

    PreferenceChangeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // valueOf throws IllegalArgumentException for a key without a matching constant here.
        PreferenceKey key = PreferenceKey.valueOf(preference.getKey());
        switch (key) {
            // Both type preferences send the same "EventList.Types" notification.
            case event_list_types_to10:
                Preferences.notifyChanged("EventList.Types");
                break;
            case event_list_types_from11:
                Preferences.notifyChanged("EventList.Types");
                break;
            case event_seances_location_sort:
                // Location-based options need the permission first
                if (preferences.permissionRequired && !preferences.permissionGranted) {
                    // Returning false rejects the change until permission is granted. Request code
                    // 1 marks the sort preference.
                    Preferences.requestLocationPermission(preferences, 1);
                    return false;
                }
                Preferences.notifyChanged("EventDetails.Seances.SortByDistance");
                break;
            case comments_font_size:
                Preferences.notifyChanged("CommentList.FontSize");
                break;
            case comments_font_typeface:
                Preferences.notifyChanged("CommentList.FontTypeface");
                break;
            case map_user_location:
                if (preferences.permissionRequired && !preferences.permissionGranted) {
                    // Same permission rule. Request code 2 marks the map preference.
                    Preferences.requestLocationPermission(preferences, 2);
                    return false;
                }
                Preferences.notifyChanged("MapDetails.UserLocation");
                break;
            default:
                break;
        }
        // True lets the new value be stored.
        return true;
    }
}
