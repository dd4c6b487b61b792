/*
 * Flattens a list of venues and their seances into RecyclerView rows and binds them. setItems
 * rebuilds the row list, and each row's view type selects the holder created in
 * onCreateViewHolder; binding passes the row's body to that holder. The owning fragment must
 * notify the adapter after calling setItems.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.VenueEntry;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.PlaceView;
import ru.weltelor.android.afisha.view.SeanceView;

final class SeancesAdapter extends RecyclerView.Adapter {
    final EventSeancesFragment fragment;
    final int headerMargin;
    private List items = new ArrayList();

    SeancesAdapter(EventSeancesFragment fragment, Context context) {
        this.fragment = fragment;
        this.headerMargin = context.getResources().getDimensionPixelOffset(R.dimen.seances_item_header_margin);
    }

    private static LinearLayout.LayoutParams createLayoutParams() {
        return new LinearLayout.LayoutParams(-1, -2);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((SeanceListItem)this.items.get(position)).getViewType();
    }

    public final SeanceListItem getItem(int position) {
        return (SeanceListItem)this.items.get(position);
    }

    /**
     * Each venue adds a header row followed by one row per seance, so two venues with 3 and 1
     * seances give 6 rows. A venue with no seances still gets its header. Entries must be
     * VenueEntry objects whose events are EventFilter objects.
     */
    public final void setItems(List entries) {
        // The previous rows are dropped in place; nothing here notifies observers.
        this.items.clear();
        for(VenueEntry entry : (List<VenueEntry>)entries) {
            this.items.add(new PlaceListItem(this, entry.venue));
            for(EventFilter seance : (List<EventFilter>)entry.events) {
                this.items.add(new SingleItemSection(this, entry.venue, seance));
            }
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SeanceViewHolder)holder).bind(this.getItem(position).body, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a venue header and type 1 a seance row; any other type throws.
        switch(viewType) {
            case 0:
                PlaceView placeView = new PlaceView(parent.getContext());
                placeView.setLayoutParams(createLayoutParams());
                return new PlaceViewHolder(this, placeView);
            case 1:
                SeanceView seanceView = new SeanceView(parent.getContext());
                seanceView.setLayoutParams(createLayoutParams());
                return new SeanceViewHolder2(this, seanceView);
            default:
                throw new IllegalArgumentException("Unknown view type!");
        }
    }
}
