/*
 * Orders EventItem groups by the start time of the first entry in their venues list. It therefore
 * gives a date order only when each venues list has already been sorted by date.
 */
package ru.weltelor.android.afisha.app.loader;

import java.util.Comparator;

import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.EventItem;

final class GroupDateComparator implements Comparator {

    @Override
    public int compare(final Object object1, final Object object2) {
        final EventItem group1 = (EventItem) object1;
        final EventItem group2 = (EventItem) object2;
        final long firstDateMillis1 = firstDateMillis(group1);
        final long firstDateMillis2 = firstDateMillis(group2);
        final long diff = firstDateMillis1 - firstDateMillis2;
        // The difference is reduced to its sign rather than cast to int, so a gap of 3000000000 ms
        // gives 1 instead of a wrapped negative int.
        return diff < 0 ? -1 : diff > 0 ? 1 : 0;
    }

    // returns first date time in millis for a group
    private static long firstDateMillis(final EventItem group) {
        // A group with no venues counts as 0 millis and sorts ahead of any group with a later
        // first date.
        return group.venues.size() > 0 ? ((EventFilter) group.venues.get(0)).dateFrom.getTimeInMillis() : 0;
    }
}
