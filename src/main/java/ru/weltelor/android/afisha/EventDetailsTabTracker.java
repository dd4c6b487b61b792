/*
 * Logs an analytics event each time the event-details page changes, recording whether the change
 * came from a tab click or a gesture.
 */
package ru.weltelor.android.afisha;

import java.util.HashMap;
import java.util.Map;

import ru.weltelor.android.afisha.view.TabSelectionListener;
import ru.weltelor.android.utils.library.FlurryUtils;

final class EventDetailsTabTracker implements TabSelectionListener {
    final EventDetails eventDetails;

    EventDetailsTabTracker(final EventDetails eventDetails) {
        this.eventDetails = eventDetails;
    }

    /**
     * Builds a fresh single-entry map for each event, so no parameters carry over between calls.
     */
    private static void trackPageChange(String pageName) {
        Map<String, String> map = new HashMap<>();
        map.put("Changed by", pageName);
        FlurryUtils.logEvent("EventDetails. Page Changed", map);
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
