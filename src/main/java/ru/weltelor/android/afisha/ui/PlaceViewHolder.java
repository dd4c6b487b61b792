/*
 * Binds a venue row in the seances list. A distance label is added only when the fragment sorts by
 * location and both the user's and the venue's positions are known. Every row after position 0
 * gets the adapter's headerMargin as its top margin.
 */
package ru.weltelor.android.afisha.ui;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.GeoUtils;
import ru.weltelor.android.afisha.view.PlaceView;

final class PlaceViewHolder extends SeanceViewHolder {
    private PlaceView placeView;
    final SeancesAdapter owner;

    public PlaceViewHolder(final SeancesAdapter owner, final View view) {
        super(owner, view);
        this.owner = owner;
        placeView = (PlaceView) view;
        placeView.setOnClickListener(new PlaceClickListener(owner.fragment));
    }

    @Override
    public final void bind(final Object data, final int position) {
        final Venue place = (Venue) data;
        placeView.setPlace(place);
        final PlaceView view = placeView;
        // When location sorting is off, location is null and no distance is shown.
        final Location location = owner.fragment.locationSort ? owner.fragment.location : null;
        String distance;
        if (view.place != null && view.place.hasLocation() && location != null) {
            final Venue shown = view.place;
            // metres to kilometres; distances under half a kilometre are not shown
            final double km = (shown.location == null ? 0.0
                    : GeoUtils.distance(location.getLatitude(), location.getLongitude(),
                            shown.location.latitude, shown.location.longitude))
                    / 1000.0;
            // For example, 1234 metres becomes 1.234 km and a formatted label, while 400 metres
            // becomes 0.4 km and an empty string. A venue with a null location counts as 0 km, so
            // it gets no label.
            distance = km >= 0.5
                    ? view.getResources().getString(R.string.seance_place_distance, Double.valueOf(km))
                    : "";
        } else {
            distance = "";
        }
        view.setDistance(distance);
        ((ViewGroup.MarginLayoutParams) placeView.getLayoutParams()).topMargin = position > 0 ? owner.headerMargin : 0;
    }
}
