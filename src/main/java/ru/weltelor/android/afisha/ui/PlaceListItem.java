/*
 * Venue header row in SeancesAdapter; view type 0 makes the adapter build a PlaceView inside a
 * PlaceViewHolder.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.seances.Venue;

final class PlaceListItem extends SeanceListItem {
    final SeancesAdapter seancesAdapter;

    public PlaceListItem(SeancesAdapter adapter, Venue venue) {
        super(adapter, venue);
        this.seancesAdapter = adapter;
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
