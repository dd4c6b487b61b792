// Plain stand-in for Google Maps' map-click listener (obfuscated name; no coordinates are passed).
package com.google.android.gms.maps;

public interface i {
    void a();
}
