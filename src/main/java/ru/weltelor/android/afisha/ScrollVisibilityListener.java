package ru.weltelor.android.afisha;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

/**
 * Shows the shadow view once the content scrolls away from the top, and hides it at scrollY 0;
 * GONE also frees its layout space.
 */
final class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {
    final PlannedEvent plannedEvent;

    ScrollVisibilityListener(PlannedEvent cx) {
        this.plannedEvent = cx;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX,
            int oldScrollY) {
        plannedEvent.shadowView.setVisibility(scrollY == 0 ? View.GONE : View.VISIBLE);
    }
}
