// Plain stand-in for Flurry analytics' FlurryAgent: every call is a no-op.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void setReportLocation(boolean reportLocation) {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }

    /**
     * Events are dropped here, while the real Flurry SDK records and uploads them.
     */
    public static void logEvent(String eventId) {
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
    }
}
