/*
 * Applies a newly chosen time filter to the place's seances. It stores the filter in the fragment,
 * shows the empty state, cancels any seance load in progress, and empties both the cached seances
 * and the adapter before updating the filter text and starting a fresh load. Clearing and
 * notifying first keeps rows from the old filter off screen while loading.
 */
package ru.weltelor.android.afisha.ui;

import java.util.ArrayList;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.view.OnTimeFilterListener;

final class PlaceSeancesTimeFilterListener implements OnTimeFilterListener {
    final PlaceSeancesFragment owner;

    PlaceSeancesTimeFilterListener(PlaceSeancesFragment placeseancesfragment) {
        owner = placeseancesfragment;
    }

    public final void onTimeFilterChanged(TimeFilterParams timefilterparams) {
        owner.timeFilter = timefilterparams;
        owner.showEmptyState();
        App.getSeancesApi().cancelPlaceSeancesLoading();
        if (owner.seances != null) {
            owner.seances.clear();
        }
        owner.adapter.setDays(new ArrayList());
        owner.adapter.notifyDataSetChanged();
        owner.updateFilterDesc();
        owner.loadSeances();
    }
}
