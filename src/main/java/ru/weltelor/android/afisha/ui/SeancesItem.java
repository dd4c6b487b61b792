/*
 * Seances row of the list: wraps the event and venue filter in SeancesData, and view type 1 makes
 * the adapter build a SeanceView for it.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.seances.EventFilter;

final class SeancesItem extends AdapterItem {
    final SeancesAdapter2 adapter;

    public SeancesItem(SeancesAdapter2 seancesadapter2, Event event, EventFilter eventfilter) {
        super(seancesadapter2, new SeancesData(seancesadapter2, event, eventfilter));
        adapter = seancesadapter2;
    }

    public final int getViewType() {
        return 1;
    }
}
