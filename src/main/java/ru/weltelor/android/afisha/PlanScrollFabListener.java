/*
 * Shows PlanEvent's shadowView whenever the list's first item is not completely visible, and hides
 * it once item 0 is fully on screen; this is checked on every scroll.
 */
package ru.weltelor.android.afisha;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlanScrollFabListener extends RecyclerView.OnScrollListener {
    final PlanEvent event;

    PlanScrollFabListener(PlanEvent planEvent) {
        super();
        event = planEvent;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstCompletelyVisibleItemPosition =
                ((LinearLayoutManager) recyclerView.getLayoutManager()).
                        findFirstCompletelyVisibleItemPosition();

        // A -1 result, returned when no item is completely visible, also counts as scrolled and
        // shows the shadow.
        event.shadowView.setVisibility((firstCompletelyVisibleItemPosition == 0) ? View.GONE : View.VISIBLE);
    }
}
