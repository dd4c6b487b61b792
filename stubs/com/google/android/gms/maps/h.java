// Plain stand-in for Google Maps' GoogleMap.OnMarkerClickListener (obfuscated name).
package com.google.android.gms.maps;

public interface h {
    /** Returns true when the click is consumed. */
    boolean a(com.google.android.gms.maps.model.d marker);
}
