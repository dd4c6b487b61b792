/*
 * Holds an EventListAdapter row and keeps the EventView with id list_item, found whether that view
 * is the root or nested inside a card.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.EventView;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    EventView eventView;

    public EventViewHolder(View view) {
        super(view);
        this.eventView = (EventView)view.findViewById(R.id.list_item);
    }
}
