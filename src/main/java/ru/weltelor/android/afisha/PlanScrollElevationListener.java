/*
 * Gives PlanEvent's eventView a small elevation while the list is scrolled away from the top. The
 * elevation is removed on any scroll callback that finds item 0 completely visible.
 */
package ru.weltelor.android.afisha;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import ru.weltelor.android.afisha.r29.R;

final class PlanScrollElevationListener extends RecyclerView.OnScrollListener {
    final PlanEvent event;
    private int elevation;

    PlanScrollElevationListener(final PlanEvent planEvent) {
        super();
        // Converted to whole pixels once here and reused on every scroll.
        elevation = planEvent.getResources().getDimensionPixelSize(R.dimen.elevation_small);
        event = planEvent;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisible =
                ((LinearLayoutManager) recyclerView.getLayoutManager()).
                        findFirstCompletelyVisibleItemPosition();

        // Only position 0 counts as the top. When no item is completely visible the call returns
        // -1 (RecyclerView.NO_POSITION), which also gets the elevation.
        ViewCompat.setElevation(event.eventView,
                (firstVisible == 0) ? 0.0f : elevation);
    }
}
