/*
 * Payload of a seances row: the event and its venue filter, which the holder shows and the plan
 * click reads dateFrom from.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.seances.EventFilter;

final class SeancesData {
    final SeancesAdapter2 adapter;
    Event event;
    EventFilter seances;

    public SeancesData(SeancesAdapter2 seancesadapter2, Event event1, EventFilter eventfilter) {
        adapter = seancesadapter2;
        event = event1;
        seances = eventfilter;
    }
}
