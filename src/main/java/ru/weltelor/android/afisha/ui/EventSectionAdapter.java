/*
 * Grid adapter for the digest, where each row is a section card for one ListItem type showing that
 * type's events. Events are keyed by typeId through getGroupKey, and types by id through
 * getItemKey. DigestFragment sets newItems and items, calls regroup() and then notifies the
 * adapter.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ru.weltelor.android.afisha.app.catalog.ListItem;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.EventSectionCardView;
import ru.weltelor.android.afisha.view.GroupingAdapter;
import ru.weltelor.android.afisha.view.OnCardItemClickListener;
import ru.weltelor.android.afisha.view.OnEventClickListener;

final class EventSectionAdapter extends GroupingAdapter {
    /**
     * Both listeners must be set before view holders are created, because onCreateViewHolder hands
     * them to every new card.
     */
    OnCardItemClickListener sectionListener;
    OnEventClickListener eventListener;

    EventSectionAdapter(){}

    @Override
    public final long getGroupKey(Object item) {
        return ((Event) item).typeId;
    }

    @Override
    public final long getItemKey(Object item) {
        return ((ListItem) item).id;
    }

    @Override
    public final int getItemCount() {
        // Rows come from filteredItems, so the grid is empty until it is filled.
        return this.filteredItems != null ? this.filteredItems.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventSectionCardView card = ((EventSectionViewHolder) holder).card;
        ListItem type = (ListItem) this.filteredItems.get(position);
        card.setType(type);
        // The lookup works because getGroupKey keys events by typeId, the same id that the
        // ListItem type carries.
        card.setEvents((List) groups.get(type.id));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EventSectionCardView card = (EventSectionCardView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_digest_item, parent, false);
        card.setEventClickListener(eventListener);
        card.setSectionClickListener(sectionListener);
        return new EventSectionViewHolder(card);
    }
}
