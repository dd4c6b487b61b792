/*
 * Holds an event header row: clicks go to the fragment's place-seance listener, and binding shows
 * the event and sets its top margin.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;
import android.view.ViewGroup;

import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.view.EventShortView;

final class EventViewHolder2 extends ItemViewHolder {
    final SeancesAdapter2 adapter4;
    private EventShortView eventView;

    public EventViewHolder2(SeancesAdapter2 seancesadapter2, View view) {
        super(seancesadapter2, view);
        adapter4 = seancesadapter2;
        eventView = (EventShortView) view;
        eventView.setOnClickListener(new PlaceSeanceClickListener(seancesadapter2.owner));
    }

    /**
     * Every header except the one at position 0 gets the adapter's headerMargin above it,
     * separating it from the rows of the previous event.
     */
    public final void bind(Object obj, int i) {
        Event event = (Event)obj;
        eventView.setEvent(event);
        ((ViewGroup.MarginLayoutParams) eventView.getLayoutParams()).topMargin = i > 0 ? adapter4.headerMargin : 0;
    }
}
