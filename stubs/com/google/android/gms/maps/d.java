// Plain stand-in for Google Maps' internal marker-click listener wrapper (obfuscated name).
package com.google.android.gms.maps;

public final class d {
    final c map;
    final h listener;

    public d(c map, h listener) {
        this.map = map;
        this.listener = listener;
    }
}
