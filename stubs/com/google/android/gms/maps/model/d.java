// Plain stand-in for Google Maps' Marker (obfuscated name): holds title and position, remembers a shown info window.
package com.google.android.gms.maps.model;

public final class d {
    private final String title;
    private final LatLng position;
    private boolean infoWindowShown;

    public d(MarkerOptions options) {
        this.title = options.c;
        this.position = options.b;
    }

    /** Shows the info window (only remembered). */
    public void a() {
        infoWindowShown = true;
    }

    /** The title. */
    public String b() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
