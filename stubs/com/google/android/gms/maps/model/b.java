// Plain stand-in for Google Maps' BitmapDescriptorFactory (obfuscated name).
package com.google.android.gms.maps.model;

public final class b {
    private static final BitmapDescriptor DEFAULT_MARKER = new BitmapDescriptor();

    private b() {
    }

    /** The default marker icon. */
    public static BitmapDescriptor a() {
        return DEFAULT_MARKER;
    }
}
