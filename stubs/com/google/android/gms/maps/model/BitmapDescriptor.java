// Plain stand-in for Google Maps' BitmapDescriptor: an opaque marker icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
