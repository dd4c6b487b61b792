/*
 * Builds the settings screen in code. A common category holds the displayed event types and two
 * location-dependent checkboxes, and a comments category holds font typeface and size lists. Every
 * preference reports changes to one PreferenceChangeListener. onStart rereads whether location
 * services are on and both location permissions are granted; updateDistanceSummary and
 * updateLocationSummary then enable, uncheck or relabel the two checkboxes to match.
 * onRequestPermissionsResult handles request codes 1 and 2 and switches on the checkbox each
 * belongs to, while Flurry sessions open in onStart and close in onStop.
 */
package ru.weltelor.android.afisha;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.catalog.ListItem;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.LocationHelper;
import ru.weltelor.android.afisha.view.ListPreferenceMultiSelect;
import ru.weltelor.android.utils.library.ArrayUtils;
import ru.weltelor.android.utils.library.FlurryUtils;

public class Preferences extends CommonPreferences {

    /**
     * Coarse and fine location, the same pair onStart requires both of.
     */
    static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Puts every entry value into the selected set; it is used when nothing is selected, so an
     * empty choice becomes all types.
     */
    @TargetApi(11)
    private static void selectAllValues(MultiSelectListPreference mslp) {
        Set<String> allValues = new HashSet<>();
        for (CharSequence value : mslp.getEntryValues()) {
            allValues.add(value.toString());
        }
        mslp.setValues(allValues);
    }

    /**
     * Sends a Flurry event named PreferenceChange with the changed setting's name as its
     * Preference parameter.
     */
    protected static void logPreferenceChange(String preference) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("Preference", preference);
        FlurryUtils.logEvent("PreferenceChange", params);
    }

    private PreferenceChangeListener changeListener;

    /**
     * Holds the result of FlurryUtils.logActivityOpened; once it is true, onStart no longer calls
     * it.
     */
    private boolean permissionRequested = false;

    private LocationHelper locationHelper;

    /**
     * Refreshed in each onStart and set by a granted permission result; both flags drive the
     * summary methods.
     */
    boolean locationServicesEnabled = false, locationPermissionGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        locationHelper = new LocationHelper(this);
        super.getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.getDelegate().getSupportActionBar().setTitle(R.string.preferences);
        super.getDelegate().getSupportActionBar().show();

        changeListener = new PreferenceChangeListener(this);

        // The screen starts empty and every category and preference is added below. setOrder uses
        // enum ordinals, so rows follow the declaration order of PreferenceCategory2 and
        // PreferenceKey.
        PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(preferenceScreen);

        // Common category
        PreferenceCategory commonPrefCategory = new PreferenceCategory(this);
        commonPrefCategory.setKey(PreferenceCategory2.common_cat.name());
        commonPrefCategory.setTitle(R.string.pref_common_cat);
        commonPrefCategory.setOrder(PreferenceCategory2.common_cat.ordinal());
        preferenceScreen.addPreference(commonPrefCategory);

        // Displayed event types
        if (Build.VERSION.SDK_INT < 11) {
            // Below API 11 there is no platform MultiSelectListPreference, so the custom list is
            // used under its own key, with ":" as its separator and selectAllIfEmpty set.
            ListPreferenceMultiSelect listPref = new ListPreferenceMultiSelect(
                    this);
            listPref.selectAllIfEmpty = true;
            listPref.setKey(PreferenceKey.event_list_types_to10.name());
            listPref.setOrder(PreferenceKey.event_list_types_to10.ordinal());
            listPref.setTitle(R.string.pref_event_list);
            listPref.setDialogTitle(R.string.pref_event_list_dialog_title);
            listPref.setSummary(R.string.pref_event_list_summary);
            listPref.setEntries(getEntryLabels());
            listPref.setEntryValues(getEntryValues());
            listPref.separator = ":";
            listPref.setOnPreferenceChangeListener(changeListener);
            commonPrefCategory.addPreference(listPref);
        } else {
            // From API 11 the platform multi-select is used under a separate key; an empty saved
            // set is replaced by all values, so a fresh install shows every type.
            MultiSelectListPreference listPref = new MultiSelectListPreference(
                    this);
            listPref.setKey(PreferenceKey.event_list_types_from11.name());
            listPref.setOrder(PreferenceKey.event_list_types_from11.ordinal());
            listPref.setTitle(R.string.pref_event_list);
            listPref.setDialogTitle(R.string.pref_event_list_dialog_title);
            listPref.setSummary(R.string.pref_event_list_summary);
            // Labels and values come from two separate reads of the same type list and pair index
            // for index: title i goes with id i.
            listPref.setEntries(getEntryLabels());
            listPref.setEntryValues(getEntryValues());
            listPref.setOnPreferenceChangeListener(changeListener);
            if (listPref.getValues().size() == 0)
                selectAllValues(listPref);
            commonPrefCategory.addPreference(listPref);
        }

        final CheckBoxPreference sortPreference = new CheckBoxPreference(this);
        sortPreference.setKey(PreferenceKey.event_seances_location_sort.name());
        sortPreference.setTitle(R.string.pref_event_seances_sort_by_distance);
        sortPreference.setSummary(R.string.pref_event_seances_sort_by_distance_summary);
        sortPreference.setOrder(PreferenceKey.event_seances_location_sort.ordinal());
        sortPreference.setOnPreferenceChangeListener(changeListener);
        // Sorting by distance defaults to on; the map location box has no default.
        sortPreference.setDefaultValue(true);
        commonPrefCategory.addPreference(sortPreference);

        final CheckBoxPreference mapPreference = new CheckBoxPreference(this);
        mapPreference.setKey(PreferenceKey.map_user_location.name());
        mapPreference.setTitle(R.string.pref_map_user_location);
        mapPreference.setSummary(R.string.pref_map_user_location_summary);
        mapPreference.setOrder(PreferenceKey.map_user_location.ordinal());
        mapPreference.setOnPreferenceChangeListener(changeListener);
        commonPrefCategory.addPreference(mapPreference);

        // comments category
        PreferenceCategory commentsPrefCategory = new PreferenceCategory(this);
        commentsPrefCategory.setKey(PreferenceCategory2.comments_cat.name());
        commentsPrefCategory.setTitle(R.string.comments);
        commentsPrefCategory.setOrder(PreferenceCategory2.comments_cat.ordinal());
        preferenceScreen.addPreference(commentsPrefCategory);

        // Both font lists take labels and values from string-array resources; their defaults are
        // the normal typeface and size values.
        ListPreference listPref = new ListPreference(this);
        listPref.setKey(PreferenceKey.comments_font_typeface.name());
        listPref.setTitle(R.string.pref_font_typeface_title);
        listPref.setDialogTitle(R.string.pref_font_typeface_dialog_title);
        listPref.setSummary(R.string.pref_font_typeface_summary);
        listPref.setNegativeButtonText(R.string.cancel);
        listPref.setOrder(PreferenceKey.comments_font_typeface.ordinal());
        listPref.setDefaultValue(getString(R.string.pref_font_typeface_normal_value));
        listPref.setEntries(R.array.font_typeface_labels);
        listPref.setEntryValues(R.array.font_typeface_values);
        listPref.setOnPreferenceChangeListener(changeListener);
        commentsPrefCategory.addPreference(listPref);

        listPref = new ListPreference(this);
        listPref.setKey(PreferenceKey.comments_font_size.name());
        listPref.setTitle(R.string.pref_font_size_title);
        listPref.setDialogTitle(R.string.pref_font_size_dialog_title);
        listPref.setSummary(R.string.pref_font_size_summary);
        listPref.setNegativeButtonText(R.string.cancel);
        listPref.setOrder(PreferenceKey.comments_font_size.ordinal());
        listPref.setDefaultValue(getString(R.string.pref_font_size_normal_value));
        listPref.setEntries(R.array.font_size_labels);
        listPref.setEntryValues(R.array.font_size_values);
        listPref.setOnPreferenceChangeListener(changeListener);
        commentsPrefCategory.addPreference(listPref);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up arrow closes the screen.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 1 belongs to the sort-by-distance checkbox and code 2 to the map-location one; a
        // denial leaves both unchanged.
        if (2 == requestCode || 1 == requestCode) {
            // The flag is set before the summaries refresh, otherwise they would take the denied
            // branch and uncheck the boxes; then the checkbox that asked is switched on.
            if (ArrayUtils.allZero(grantResults)) {
                locationPermissionGranted = true;
                updateDistanceSummary();
                updateLocationSummary();
                if (1 == requestCode) {
                    enableCheckBox(PreferenceKey.event_seances_location_sort.name(),
                            "EventDetails.Seances.SortByDistance");
                } else {
                    enableCheckBox(PreferenceKey.map_user_location.name(), "MapDetails.UserLocation");
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        locationServicesEnabled = locationHelper.isLocationEnabled();
        // Permission counts as granted only when both coarse and fine location are.
        locationPermissionGranted = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        updateDistanceSummary();
        updateLocationSummary();
        // Flurry is told not to report location; the session ends in onStop.
        FlurryAgent.setReportLocation(false);
        FlurryAgent.onStartSession(this);
        if (!permissionRequested)
            permissionRequested = FlurryUtils.logActivityOpened(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * Checks the box for key and logs action only when it was unchecked, so a repeated grant logs
     * nothing.
     */
    private void enableCheckBox(String key, String action) {
        final Preference p = findPreference(key);
        if (p instanceof CheckBoxPreference) {
            final CheckBoxPreference cb = (CheckBoxPreference) p;
            if (!cb.isChecked()) {
                cb.setChecked(true);
                logPreferenceChange(action);
            }
        }
    }

    /**
     * Type titles, in the order getTypes returns them.
     */
    private static CharSequence[] getEntryLabels() {
        List<ListItem> list = App.getCommonInfoPrefs().getTypes();
        CharSequence[] chars = new CharSequence[list.size()];
        for (int i = 0; i < chars.length; i++) {
            ListItem li = list.get(i);
            chars[i] = li.title;
        }
        return chars;
    }

    private static CharSequence[] getEntryValues() {
        List<ListItem> list = App.getCommonInfoPrefs().getTypes();
        CharSequence[] chars = new CharSequence[list.size()];
        for (int i = 0; i < chars.length; i++) {
            ListItem li = list.get(i);
            // Ids are stored as decimal strings; for example, id 42 becomes "42".
            chars[i] = Long.toString(li.id);
        }
        return chars;
    }

    /**
     * Three states. With services off, the box is disabled with the off summary and its checked
     * state is kept. With permission missing, it is unchecked but stays enabled. Otherwise the
     * normal summary shows, and the checked summary warns when the network provider is off.
     */
    private void updateDistanceSummary() {
        final CheckBoxPreference distancePreference = (CheckBoxPreference) findPreference(PreferenceKey
                .event_seances_location_sort.name());
        if (!locationServicesEnabled) {
            distancePreference.setSummary(getText(R.string.pref_event_seances_sort_by_distance_summary_off));
            distancePreference.setEnabled(false);
        } else if (!locationPermissionGranted) {
            distancePreference.setChecked(false);
            distancePreference.setSummary(getText(R.string
                    .pref_event_seances_sort_by_distance_summary_perm_denied));
            distancePreference.setEnabled(true);
        } else {
            distancePreference.setSummary(getText(R.string
                    .pref_event_seances_sort_by_distance_summary));
            distancePreference.setEnabled(true);
            if (locationHelper.isNetworkProviderEnabled()) {
                distancePreference.setSummaryOn(getText(R.string.pref_event_seances_sort_by_distance_summary));
            } else {
                distancePreference.setSummaryOn(getText(R.string.
                        pref_event_seances_sort_by_distance_summary_on_providers_off));
            }
        }
    }

    /**
     * Same three states as updateDistanceSummary, but the checked summary counts as working when
     * either GPS or the network provider is on.
     */
    private void updateLocationSummary() {
        final CheckBoxPreference locationPreference = (CheckBoxPreference) findPreference(PreferenceKey
                .map_user_location.name());
        if (!locationServicesEnabled) {
            locationPreference.setSummary(getText(R.string.pref_map_user_location_summary_off));
            locationPreference.setEnabled(false);
        } else if (!locationPermissionGranted) {
            locationPreference.setChecked(false);
            locationPreference.setSummary(getText(R.string
                    .pref_map_user_location_summary_perm_denied));
            locationPreference.setEnabled(true);
        } else {
            locationPreference.setSummary(getText(R.string
                    .pref_map_user_location_summary));
            locationPreference.setEnabled(true);
            if (locationHelper.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationHelper.isNetworkProviderEnabled()) {
                locationPreference.setSummaryOn(getText(R.string.pref_map_user_location_summary));
            } else {
                locationPreference.setSummaryOn(getText(R.string.
                        pref_map_user_location_summary_on_providers_off));
            }
        }
    }

}
