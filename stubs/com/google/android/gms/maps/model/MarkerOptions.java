// Plain stand-in for Google Maps' MarkerOptions: fields written directly under their obfuscated names.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    /** Position. */
    public LatLng b;
    /** Title. */
    public String c;
    /** Icon. */
    public BitmapDescriptor e;

    /** A builder step; returns these same options. */
    public MarkerOptions a() {
        return this;
    }
}
