/*
 * Starts the MapDetails activity with the fragment's place location and title when the map or its
 * marker is tapped.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Intent;

import ru.weltelor.android.afisha.MapDetails;

final class MapClickListener implements com.google.android.gms.maps.h, com.google.android.gms.maps.i {
    final PlaceDescriptionFragment fragment;

    MapClickListener(PlaceDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Calls a() on the marker, runs the shared handler below, and returns true.
     */
    @Override
    public final boolean a(com.google.android.gms.maps.model.d marker) {
        marker.a();
        a();
        return true;
    }

    @Override
    public final void a() {
        Intent intent = new Intent(fragment.getActivity(), MapDetails.class);
        intent.putExtras(MapDetails.createArguments(fragment.place.location, fragment.place.title));
        fragment.startActivity(intent);
    }
}
