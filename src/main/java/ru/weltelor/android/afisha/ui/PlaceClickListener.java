/*
 * Opens PlaceDetails for a venue row in the seances list. The arguments carry both the venue and
 * the fragment's current time filter.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.weltelor.android.afisha.PlaceDetails;
import ru.weltelor.android.afisha.app.seances.Venue;

public final class PlaceClickListener implements View.OnClickListener {
    final EventSeancesFragment fragment;

    public PlaceClickListener(final EventSeancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // NO_POSITION means the row is not bound to a current adapter position, so the click is
        // ignored.
        if (position != RecyclerView.NO_POSITION) {
            final Venue place = (Venue) fragment.adapter.getItem(position).body;

            Intent intent = new Intent(fragment.getActivity(), PlaceDetails.class);
            intent.putExtras(PlaceDetails.createArguments(place, fragment.timeFilter));
            fragment.startActivity(intent);
        }
    }
}
