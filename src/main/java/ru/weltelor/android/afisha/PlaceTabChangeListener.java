/*
 * Reports each tab change on the place details screen to Flurry as "PlaceDetails. Page Changed",
 * tagged with whether a tab click or a gesture caused it.
 */
package ru.weltelor.android.afisha;

import java.util.HashMap;
import java.util.Map;

import ru.weltelor.android.afisha.view.TabSelectionListener;
import ru.weltelor.android.utils.library.FlurryUtils;

final class PlaceTabChangeListener implements TabSelectionListener {
    final PlaceDetails details;

    PlaceTabChangeListener(PlaceDetails placeDetails) {
        details = placeDetails;
    }

    private static void trackPageChange(String changedBy) {
        // A fresh map is built for each event, with the single key "Changed by" holding "Tab" or
        // "Gesture".
        Map<String, String> map = new HashMap<>();
        map.put("Changed by", changedBy);
        FlurryUtils.logEvent("PlaceDetails. Page Changed", map);
    }

    @Override
    public final void onTabClicked() {
        trackPageChange("Tab");
    }

    @Override
    public final void onTabSelected() {
        trackPageChange("Gesture");
    }
}
