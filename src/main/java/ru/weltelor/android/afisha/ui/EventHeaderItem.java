/*
 * Header row of the seances list for one event; view type 0 makes the adapter build an
 * EventShortView for it.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.events.Event;

final class EventHeaderItem extends AdapterItem {
    final SeancesAdapter2 adapter;

    public EventHeaderItem(SeancesAdapter2 seancesadapter2, Event event) {
        super(seancesadapter2, event);
        adapter = seancesadapter2;
    }

    public final int getViewType() {
        return 0;
    }
}
