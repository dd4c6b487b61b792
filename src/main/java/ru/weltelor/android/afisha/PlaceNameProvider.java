/*
 * Labels the place list by venue title. PlanEventLoadTask hands it to the seances adapter.
 * format() casts to Venue, so any other object throws ClassCastException.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.afisha.app.seances.Venue;

final class PlaceNameProvider implements LabelProvider {
    final PlanEventLoadTask loader;

    PlaceNameProvider(PlanEventLoadTask planEventLoadTask) {
        this.loader = planEventLoadTask;
    }

    @Override
    public final String format(Object obj) {
        return ((Venue) obj).title;
    }
}
