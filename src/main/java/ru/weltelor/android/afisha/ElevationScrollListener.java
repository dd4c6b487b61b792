/*
 * Gives the event view a small elevation once the content scrolls away from the top, and drops it
 * back to zero when scrollY returns to 0.
 */
package ru.weltelor.android.afisha;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;

import ru.weltelor.android.afisha.r29.R;

final class ElevationScrollListener implements NestedScrollView.OnScrollChangeListener {
    final PlannedEvent plannedEvent;
    private int elevation;

    ElevationScrollListener(PlannedEvent cx) {
        this.plannedEvent = cx;
        // The dimension is read once, in whole pixels, and is widened to float when passed to
        // setElevation.
        this.elevation = plannedEvent.getResources().getDimensionPixelSize(R.dimen.elevation_small);
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX,
            int oldScrollY) {
        ViewCompat.setElevation(plannedEvent.eventView, scrollY == 0 ? 0.0F : elevation);
    }
}
