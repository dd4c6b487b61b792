/*
 * Plan entry wrapping a Venue; type 3 makes PlanAdapter bind it through PlaceViewHolder.
 */
package ru.weltelor.android.afisha.view;

import ru.weltelor.android.afisha.app.seances.Venue;

public final class PlaceItem2 extends PlanItem {
    public PlaceItem2(Venue venue) {
        super(((Object)venue));
    }

    @Override
    public final int getViewType() {
        return 3;
    }
}
