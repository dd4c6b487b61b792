/*
 * Carries the inputs of one PlanEventLoadTask run: the selected date and place, the VenueEntry
 * list, and flags choosing whether places, dates and filtered events are recomputed.
 */
package ru.weltelor.android.afisha;

import java.util.Calendar;
import java.util.List;

import ru.weltelor.android.afisha.app.seances.Venue;

final class PlanEventLoadParams {
    final PlanEvent planEvent;
    Calendar date;
    List events;
    Venue place;
    boolean updatePlaces;
    boolean updateDates;
    boolean updateEvents;

    public PlanEventLoadParams(PlanEvent planEvent, Calendar calendar, List list, Venue venue, boolean z, boolean z2, boolean z3) {
        this.planEvent = planEvent;
        this.date = calendar;
        this.events = list;
        this.place = venue;
        this.updatePlaces = z;
        this.updateDates = z2;
        this.updateEvents = z3;
    }
}
