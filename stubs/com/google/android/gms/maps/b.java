// Plain stand-in for Google Maps' CameraUpdateFactory (obfuscated name).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b {
    private b() {
    }

    /** A camera update to a position at a zoom level. */
    public static CameraUpdate a(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
