/*
 * A list entry that passes SeanceListItem a new PlaceItem, built from the venue and its seances
 * filter, and always reports view type 1.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.Venue;

final class SingleItemSection extends SeanceListItem {
    final SeancesAdapter owner;

    public SingleItemSection(
            final SeancesAdapter owner,
            final Venue place,
            final EventFilter seances) {
        super(owner, new PlaceItem(owner, place, seances));
        this.owner = owner;
    }

    @Override
    public final int getViewType() {
        return 1;
    }
}
