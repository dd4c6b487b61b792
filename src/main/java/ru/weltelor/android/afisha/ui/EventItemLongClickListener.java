/*
 * Long-click counterpart of EventItemClickListener. It resolves the row's adapter position and
 * hands only the index to an EventLongClickListener, whose return value says whether the long
 * click is consumed.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EventItemLongClickListener implements View.OnLongClickListener {
    final CalendarEventAdapter adapter;
    final EventLongClickListener listener;

    EventItemLongClickListener(CalendarEventAdapter adapter2, EventLongClickListener onLongClickListenerImpl) {
        adapter = adapter2;
        listener = onLongClickListenerImpl;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (listener != null) {
            int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
            if (index >= 0 && index < adapter.events.size()) {
                adapter.events.get(index);
                return listener.onEventLongClick(index);
            }
        }
        // With no listener or an out-of-range position, the long click is left unconsumed.
        return false;
    }
}
