/*
 * Maps three service ids to section names; any other id looks up null.
 */
package ru.weltelor.android.afisha.app;

import java.util.HashMap;

/**
 * Имена разделов сайтов.
 */
final class SiteSectionNames extends HashMap<Long, String> {
    {
        put(ServiceIds.NEWS, "news");
        put(ServiceIds.WEATHER, "weather");
        put(ServiceIds.EXCHANGE, "exchange");
    }
}
