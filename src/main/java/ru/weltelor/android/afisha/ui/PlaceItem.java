/*
 * Pairs a Venue with the EventFilter holding its seances, forming the body of one seances list
 * row. The owning adapter is kept alongside.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.Venue;

public final class PlaceItem {
    public Venue place;
    public EventFilter seances;
    final SeancesAdapter owner;

    public PlaceItem(
            final SeancesAdapter owner,
            final Venue place,
            final EventFilter seances) {
        this.owner = owner;
        this.place = place;
        this.seances = seances;
    }
}
