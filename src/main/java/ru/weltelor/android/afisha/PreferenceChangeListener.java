/*
 * Reacts to preference edits: it logs which setting changed, and for the two location-based
 * settings it blocks the change until location permission is granted. The preference key is mapped
 * to PreferenceKey by name, so each key handled here must match a constant's name exactly.
 */
package ru.weltelor.android.afisha;

import android.preference.Preference;
import android.support.v4.app.ActivityCompat;

final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final Preferences preferences;

    PreferenceChangeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Enum valueOf throws IllegalArgumentException for a key with no matching constant.
        PreferenceKey key = PreferenceKey.valueOf(preference.getKey());
        switch (key) {
            // Both list-type keys are logged under the same name.
            case event_list_types_to10:
                Preferences.logPreferenceChange("EventList.Types");
                break;
            case event_list_types_from11:
                Preferences.logPreferenceChange("EventList.Types");
                break;
            case event_seances_location_sort:
                // Location-based options need the permission first
                if (preferences.locationServicesEnabled && !preferences.locationPermissionGranted) {
                    // Returning false rejects the new value; request code 1 here and 2 for the map
                    // setting keep the two permission requests apart.
                    ActivityCompat.requestPermissions(preferences, Preferences.LOCATION_PERMISSIONS, 1);
                    return false;
                }
                Preferences.logPreferenceChange("EventDetails.Seances.SortByDistance");
                break;
            case comments_font_size:
                Preferences.logPreferenceChange("CommentList.FontSize");
                break;
            case comments_font_typeface:
                Preferences.logPreferenceChange("CommentList.FontTypeface");
                break;
            // Follows the same permission rule as the seance sort setting, but under request code
            // 2.
            case map_user_location:
                if (preferences.locationServicesEnabled && !preferences.locationPermissionGranted) {
                    ActivityCompat.requestPermissions(preferences, Preferences.LOCATION_PERMISSIONS, 2);
                    return false;
                }
                Preferences.logPreferenceChange("MapDetails.UserLocation");
                break;
            default:
                break;
        }
        return true;
    }
}
