/*
 * Shows a venue's title in a PlanAdapter row inflated from the place layout.
 */
package ru.weltelor.android.afisha.view;

import android.view.View;
import android.widget.TextView;

import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.r29.R;

final class PlaceViewHolder extends PlanViewHolder {
    private TextView titleView;

    public PlaceViewHolder(PlanAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.titleView = TextView.class.cast(itemView.findViewById(R.id.title));
    }

    @Override
    public final void bind(Object data, int position) {
        // data must be a non-null Venue; any other type fails the cast.
        Venue venue = Venue.class.cast(data);
        this.titleView.setText(venue.title);
    }
}
