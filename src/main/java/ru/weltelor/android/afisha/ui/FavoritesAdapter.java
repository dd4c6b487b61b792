/*
 * RecyclerView adapter for the favourite places list that tracks multi-selection as a list of row
 * positions. All rows share one click listener and one long-click listener, which resolve the
 * position themselves. When multiSelect is set, rows are wrapped in a CardView. Each selection
 * change calls notifyItemChanged, so the row rebinds with the checked or normal background.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.r29.R;

final class FavoritesAdapter extends RecyclerView.Adapter {
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    List places = new ArrayList<>();
    /**
     * Selected positions are stored as boxed Integers in toggle order. They are not remapped when
     * places changes, which is why setPlaces clears them.
     */
    protected List selectedPositions = new ArrayList<>();

    /**
     * Background resource for unselected rows, or 0 when the theme attribute did not resolve.
     */
    private int selectionBackground;
    private boolean multiSelect = false;

    FavoritesAdapter(
            final PlaceClickCallback clickCallback,
            final PositionLongClickCallback longCallback,
            final int selectionBackground,
            final boolean multiSelect) {
        this.selectionBackground = selectionBackground;
        this.multiSelect = multiSelect;
        clickListener = new FavoriteClickListener(this, clickCallback);
        longClickListener = new FavoriteLongClickListener(this, longCallback);
    }

    public final List<Venue> getSelectedPlaces() {
        final List<Venue> items = new ArrayList<>();
        // Positions at or beyond the current item count are skipped rather than fetched.
        for (final int position : (List<Integer>) selectedPositions) {
            if (position < getItemCount()) {
                items.add((Venue) places.get(position));
            }
        }
        return items;
    }

    public final void toggleSelection(final int position) {
        if (selectedPositions.contains(position)) {
            // The Integer cast selects remove(Object). For example, with a selection of [5, 2],
            // toggling 2 removes the value 2, not the element at index 2.
            selectedPositions.remove((Integer) position);
        } else {
            selectedPositions.add(position);
        }
        notifyItemChanged(position);
    }

    public final void setPlaces(final List items) {
        places = items;
        // Old positions would point into the new list, so the selection is dropped. The caller
        // must notify the change itself.
        selectedPositions.clear();
    }

    /**
     * Applies the same filtering as getSelectedPlaces, keyed by position. The HashMap gives no
     * iteration order.
     */
    public final Map<Integer, Venue> getSelectedPlacesMap() {
        final Map<Integer, Venue> items = new HashMap<>();
        for (final int position : (List<Integer>) selectedPositions) {
            if (position < getItemCount()) {
                items.put(position, (Venue) places.get(position));
            }
        }
        return items;
    }

    public final void clearSelection() {
        // Copies the list first so that each previously selected row can be rebound after the list
        // is emptied.
        final List<Integer> oldSelection = new ArrayList<>(selectedPositions);
        selectedPositions.clear();
        for (final int position : oldSelection) {
            notifyItemChanged(position);
        }
    }

    @Override
    public final int getItemCount() {
        return places.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FavoritePlaceViewHolder holder2 = (FavoritePlaceViewHolder) holder;

        final Venue place = (Venue) places.get(position);
        holder2.placeView.setPlace(place);
        FavoritePlaceViewHolder.setElevation(holder2.placeView,
                holder2.adapter.selectedPositions.contains(position)
                        ? R.drawable.bg_longclickable_item_checked
                        : holder2.adapter.selectionBackground);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.place_favorite_list_item_view, parent, false);
        view.setId(R.id.list_item);

        // The card becomes the item view, so the listeners and layout params read by the click
        // handlers belong to the card.
        if (multiSelect) {
            final CardView localFrame = (CardView) LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.card_view, parent, false);
            localFrame.addView(view);
            view = localFrame;
        }

        view.setOnClickListener(clickListener);
        view.setOnLongClickListener(longClickListener);
        return new FavoritePlaceViewHolder(this, view);
    }
}
