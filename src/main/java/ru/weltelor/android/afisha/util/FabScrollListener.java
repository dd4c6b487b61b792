package ru.weltelor.android.afisha.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Hides the button while the list scrolls down and shows it again on scrolling up. The button
 * moves only after the scroll in one direction exceeds the given distance.
 */
public final class FabScrollListener extends RecyclerView.OnScrollListener {
    private final View button;
    private final int hideDistance;
    private int scrolled = 0;
    private boolean visible = true;

    public FabScrollListener(View button, int hideDistance) {
        this.button = button;
        this.hideDistance = hideDistance;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A change of direction starts the count again.
        if ((dy > 0 && scrolled < 0) || (dy < 0 && scrolled > 0)) {
            scrolled = 0;
        }
        scrolled += dy;
        if (visible && scrolled > hideDistance) {
            visible = false;
            scrolled = 0;
            button.animate().translationY(button.getHeight() + hideDistance);
        } else if (!visible && -scrolled > hideDistance) {
            visible = true;
            scrolled = 0;
            button.animate().translationY(0);
        }
    }
}
