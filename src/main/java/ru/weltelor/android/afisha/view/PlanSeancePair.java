/*
 * Package-private pair linking a Venue with an EventFilter through its entry and slot fields.
 */
package ru.weltelor.android.afisha.view;

import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.Venue;

final class PlanSeancePair {
    Venue entry;
    EventFilter slot;

    PlanSeancePair(Venue entry, EventFilter slot) {
        super();
        this.entry = entry;
        this.slot = slot;
    }
}
