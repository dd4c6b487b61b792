/*
 * Produces the short info line shown for an event. For events whose typeId matches the catalog's
 * performance type, the line is the genre text from Event.formatGenre, using the catalog's genre
 * names; for other types it joins country and year. CatalogCache is read on every call, so the
 * performance type and genre map always reflect its current state.
 */
package ru.weltelor.android.afisha.app.events;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import ru.weltelor.android.afisha.app.catalog.CatalogCache;

public final class EventFormatter {
    private Resources resources;
    private CatalogCache settings;

    public EventFormatter(final Context context, final CatalogCache settings) {
        this.resources = context.getResources();
        this.settings = settings;
    }

    public final String formatEventInfo(final Event event) {
        String res;
        if (event.typeId == settings.getPerformanceTypeId()) {
            // Stored genre text wins over the names looked up by genre id.
            res = event.formatGenre(this.settings.getGenres());
        } else {
            // Joins non-empty country and year with ", ". Country "A" and year "B" give "A, B";
            // only a year gives "B".
            final StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(event.country)) {
                sb.append(event.country);
            }
            if (!TextUtils.isEmpty(event.year)) {
                sb.append(sb.length() != 0 ? ", " : "").append(event.year);
            }
            res = sb.toString();
        }

        return res;
    }
}
