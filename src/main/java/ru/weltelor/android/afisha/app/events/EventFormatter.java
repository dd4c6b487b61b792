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

        return;
    }

    public final String formatEventLocation(final Event event) {
        String res;
        if (event.startTime == settings.getPerformanceTypeId()) {
            res = event.formatVenueName(this.settings.getGenres());
        } else {
            // Joins non-empty city and venue with ", ". City "A" and venue "B" give "A, B"; only a
            // venue gives "B".
            final StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(event.city)) {
                sb.append(event.city);
            }
            if (!TextUtils.isEmpty(event.venue)) {
                sb.append(sb.length() != 0 ? ", " : "").append(event.venue);
            }
            res = sb.toString();
        }

        return res;
    }
}
