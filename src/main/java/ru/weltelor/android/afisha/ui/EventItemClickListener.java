/*
 * Click handler for calendar event rows that maps the clicked view to its adapter position and
 * passes the matching CalendarEvent to an EventClickListener2.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.weltelor.android.afisha.app.events.CalendarEvent;

final class EventItemClickListener implements View.OnClickListener {
    final CalendarEventAdapter adapter;
    final EventClickListener2 listener;

    EventItemClickListener(CalendarEventAdapter adapter2, EventClickListener2 onClickListenerImpl) {
        adapter = adapter2;
        listener = onClickListenerImpl;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
            // Out-of-range positions, such as -1 for a view without an adapter position, are
            // ignored.
            if (index >= 0 && index < adapter.events.size()) {
                CalendarEvent event = (CalendarEvent) adapter.events.get(index);
                listener.onEventClick(event, index);
            }
        }
    }
}
