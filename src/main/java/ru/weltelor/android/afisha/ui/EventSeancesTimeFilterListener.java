/*
 * Applies a new time filter to the seances fragment. It stores the filter, drops the cached
 * seances and cancels the outstanding seances request, then starts a fresh load. Until results
 * arrive, it shows the loading state over an emptied list.
 */
package ru.weltelor.android.afisha.ui;

import java.util.ArrayList;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.view.OnTimeFilterListener;

final class EventSeancesTimeFilterListener implements OnTimeFilterListener {
    final EventSeancesFragment fragment;

    EventSeancesTimeFilterListener(final EventSeancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeFilterChanged(final TimeFilterParams params) {
        fragment.timeFilter = params;

        fragment.seances = null;
        App.getInstance().cancelRequest(EventSeancesFragment.seancesSourceId);

        fragment.loadSeances(fragment.getEventId());
        fragment.showLoading();

        // The list is emptied so that rows from the previous filter are not shown while the new
        // load runs.
        fragment.adapter.setItems(new ArrayList<SeanceListItem>());
        fragment.adapter.notifyDataSetChanged();
        fragment.updateFilterDesc();
    }
}
