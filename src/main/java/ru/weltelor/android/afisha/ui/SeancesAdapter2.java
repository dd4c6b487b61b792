/*
 * Flattens the place's event list into RecyclerView rows: for each event a header row, then one
 * seances row per venue filter. Items are AdapterItem objects whose view type, 0 for a header and
 * 1 for seances, selects the holder in onCreateViewHolder, and each holder binds its item's
 * payload. setDays only rebuilds the list, so callers must notify afterwards, as the time filter
 * listener does.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.EventItem;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.EventShortView;
import ru.weltelor.android.afisha.view.SeanceView;

public final class SeancesAdapter2 extends RecyclerView.Adapter {
    final PlaceSeancesFragment owner;
    final int headerMargin;
    private List items = new ArrayList();

    SeancesAdapter2(PlaceSeancesFragment owner1, Context context) {
        super();
        owner = owner1;
        headerMargin = context.getResources().getDimensionPixelOffset(R.dimen.seances_item_header_margin);
    }

    private static LinearLayout.LayoutParams createItemLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final AdapterItem getItem(int i) {
        return (AdapterItem) items.get(i);
    }

    public final void setDays(List list) {
        items.clear();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            EventItem eventitem = (EventItem) iterator.next();
            items.add(new EventHeaderItem(this, eventitem.event));
            // For an event with 2 venues the rows are header, seances, seances; the loop body is
            // empty and each add happens in the update part.
            for (Iterator iterator1 = eventitem.venues.iterator(); iterator1.hasNext(); items.add(new SeancesItem(this, eventitem.event, (EventFilter) iterator1.next())))
                ;
        }
    }

    public final int getItemCount() {
        return items.size();
    }

    public final int getItemViewType(int i) {
        return ((AdapterItem) items.get(i)).getViewType();
    }

    /**
     * The position is passed on so a header holder can tell the first row apart.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((ItemViewHolder) holder).bind(getItem(i).data, i);
    }

    /**
     * Views are built in code, full width with wrapped height; any type other than 0 or 1 throws.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        switch (i) {
            default:
                throw new IllegalArgumentException("Unknown view type!");

            case 0:
                EventShortView eventshortview = new EventShortView(viewgroup.getContext());
                eventshortview.setLayoutParams(createItemLayoutParams());
                return new EventViewHolder2(this,  eventshortview);

            case 1:
                SeanceView seanceview = new SeanceView(viewgroup.getContext());
                seanceview.setLayoutParams(createItemLayoutParams());
                return new SeancesViewHolder(this,  seanceview);
        }
    }

}
