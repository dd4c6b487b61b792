/*
 * Forwards a tap to the owning card's OnEventClickListener, taking the Event from the tapped
 * view's tag.
 */
package ru.weltelor.android.afisha.view;

import android.view.View;

import ru.weltelor.android.afisha.app.events.Event;

final class EventClickListener implements View.OnClickListener {
    final EventSectionCardView card;

    EventClickListener(EventSectionCardView card) {
        super();
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // Casting null yields null, so untagged views are ignored; the card's listener is read at
        // each click, so it may be set later.
        Event event = Event.class.cast(view.getTag());
        if(event == null || this.card.eventClickListener == null) {
            return;
        }

        this.card.eventClickListener.onEventClick(event);
    }
}
