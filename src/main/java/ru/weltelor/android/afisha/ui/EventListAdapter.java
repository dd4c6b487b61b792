/*
 * Turns grouped events into a flat list of RecyclerView rows and builds their views. regroup()
 * walks the inherited filteredItems in order and, for each type, appends an optional header row
 * followed by that type's events from the inherited groups map, storing the result in list. Every
 * other method reads rows from list by position. Event views share one click listener that reports
 * the tagged Event to eventListener, and each event view may be wrapped in a card.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.catalog.ListItem;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.EventView;
import ru.weltelor.android.afisha.view.GroupingAdapter;
import ru.weltelor.android.afisha.view.TypeView;
import ru.weltelor.android.utils.view.ViewUtils;

final class EventListAdapter extends GroupingAdapter {
    /**
     * When true, each event view is placed inside a CardView inflated from card_view.
     */
    private boolean useCards = false;
    OnEventSelectedListener eventListener;
    /**
     * One instance, created in the constructor, serves every event view.
     */
    private View.OnClickListener listener;
    private List list = new ArrayList();
    /**
     * Value 1 adds a header row per type in regroup(); any other value lists only events.
     */
    int displayMode = 0;
    private int spacing;

    public EventListAdapter(OnEventSelectedListener eventListener, int spacing, boolean useCards) {
        this.eventListener = eventListener;
        this.spacing = spacing;
        this.useCards = useCards;
        this.listener = new EventClickListener(this);
    }

    /**
     * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
     */
    private static ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(-1, -2);
    }

    /**
     * For an event row this is its index within its type's group; for a header row it is the
     * group's index among filteredItems. The grid span lookup and spacing decoration use it to
     * pick a column.
     */
    public final int getIndexInGroup(int position) {
        return ((EventListRow)this.list.get(position)).index;
    }

    @Override
    public final long getGroupKey(Object item) {
        // Events are grouped by type id, which matches the id getItemKey returns for a type, so
        // groups.get(type.id) in regroup() finds that type's events.
        return ((Event)item).typeId;
    }

    @Override
    public final void regroup() {
        // The inherited filteredItems and groups are read only after super.regroup() has run.
        super.regroup();
        // Until both items and newItems are set, the previous rows stay unchanged.
        if(this.items != null && this.newItems != null) {
            int itemCount = this.newItems.size();
            int headerCount;
            if(this.displayMode == 1) {
                headerCount = this.filteredItems.size();
            } else {
                headerCount = 0;
            }

            // The capacity is exact: for example 3 types and 10 events give 13 rows with display
            // mode 1 and 10 rows otherwise.
            List rows = new ArrayList(headerCount + itemCount);
            int groupCount = this.filteredItems.size();

            for(int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
                ListItem type = (ListItem)this.filteredItems.get(groupIndex);
                // with display mode 1 every group gets a header row
                if(this.displayMode == 1) {
                    rows.add(new EventListRow(1, type, null, groupIndex));
                }

                // Every filtered type needs an entry in groups; the order of its list gives each
                // event's index in the group.
                List groupEvents = (List)this.groups.get(type.id);
                int eventCount = groupEvents.size();

                for(int eventIndex = 0; eventIndex < eventCount; ++eventIndex) {
                    Event event = (Event)groupEvents.get(eventIndex);
                    rows.add(new EventListRow(2, null, event, eventIndex));
                }
            }

            // The row list is replaced whole; this method itself does not notify RecyclerView of
            // the change.
            this.list = rows;
        }

    }

    @Override
    public final long getItemKey(Object group) {
        return ((ListItem)group).id;
    }

    @Override
    public final int getItemCount() {
        return this.list.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((EventListRow)this.list.get(position)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventViewHolder viewHolder = (EventViewHolder)holder;
        // View type 1 is a type header bound from the row's ListItem; view type 2 is an event
        // whose Event is also stored as the tag that EventClickListener reads.
        switch(viewHolder.getItemViewType()) {
            case 1:
                ListItem type = ((EventListRow)this.list.get(position)).type;
                ((TypeView)viewHolder.itemView).setTitle(type.title);
                break;
            case 2:
                EventView eventView = viewHolder.eventView;
                Event event = ((EventListRow)this.list.get(position)).event;
                eventView.setEvent(event);
                eventView.setTag(event);
                break;
            default:
                break;
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EventViewHolder holder = null;
        switch(viewType) {
            case 1:
                TypeView typeView = new TypeView(parent.getContext());
                typeView.setLayoutParams(createLayoutParams());
                holder = new EventViewHolder(typeView);
                break;
            case 2:
                EventView eventView = new EventView(parent.getContext());
                eventView.setLayoutParams(createLayoutParams());
                eventView.setOnClickListener(this.listener);
                // The id lets EventViewHolder find the EventView whether it is the holder's root
                // or nested inside a card.
                eventView.setId(R.id.list_item);
                // Spacing is applied only for a positive value.
                if(this.spacing > 0) {
                    ViewUtils.applySpacing(eventView, this.spacing);
                }

                ViewGroup container;
                if(this.useCards) {
                    CardView card = (CardView)LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view, parent, false);
                    card.addView(eventView);
                    container = card;
                } else {
                    container = eventView;
                }

                holder = new EventViewHolder(container);
                break;
            // An unknown view type leaves the holder null.
            default:
                break;
        }

        return holder;
    }
}
