/*
 * Forwards a click on an event row to the adapter's selection listener, using the Event stored as
 * the view's tag during binding; a view without a tag is ignored.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

import ru.weltelor.android.afisha.app.events.Event;

final class EventClickListener implements android.view.View.OnClickListener {
    final EventListAdapter adapter;

    EventClickListener(EventListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Event event = (Event)view.getTag();
        if(event != null) {
            this.adapter.eventListener.onEventSelected(event);
        }

    }
}
