/*
 * Enables the given view only while the RecyclerView is scrolled to its very start. The check runs
 * whenever the scroll state changes, not on every scrolled pixel.
 */
package ru.weltelor.android.afisha.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class TopScrollListener extends RecyclerView.OnScrollListener {
	
	/**
	 * Обратная прокрутка
	 */
	private int reversed = 0;
	
	private View view;
	
	public TopScrollListener(View view) {
		this(view, false);
	}
	
	private TopScrollListener(final View view, final boolean reversed) {
		this.view = view;
		this.reversed = 0;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		boolean topEnabled = true;
		boolean hasItems;
		
		final View top = recyclerView.getChildAt(0);
		
		if (reversed == 0) {
			hasItems = (top != null);
			// True only when the first attached child is adapter position 0 and its top edge is
			// not above the list. An empty list has no child at index 0, so the view is disabled.
			topEnabled = (hasItems && (top.getTop() >= 0 && recyclerView.getLayoutManager().getPosition(top) == 0));
		} else {
			hasItems = (top != null);
			topEnabled = (hasItems && (top.getBottom() <= recyclerView.getBottom() && recyclerView.getLayoutManager().getPosition(top) == 0));
		}
		view.setEnabled(topEnabled);
    }
}
