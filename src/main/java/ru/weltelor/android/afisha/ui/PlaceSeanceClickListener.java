/*
 * Opens the event details screen for a tapped seance row, passing the fragment's current time
 * filter.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.weltelor.android.afisha.EventDetails;
import ru.weltelor.android.afisha.app.events.Event;

final class PlaceSeanceClickListener implements View.OnClickListener {
    final PlaceSeancesFragment fragment;

    PlaceSeanceClickListener(PlaceSeancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The adapter position comes from the row's layout params. NO_POSITION, for example while
        // the row is being removed, is ignored, and the item's data must be an Event.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            EventDetails.start(fragment.getActivity(), (Event) fragment.adapter.getItem(pos).data, fragment.timeFilter);
        }
    }
}
