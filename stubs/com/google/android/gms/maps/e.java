// Plain stand-in for Google Maps' internal map-click listener wrapper (obfuscated name).
package com.google.android.gms.maps;

public final class e {
    final c map;
    final i listener;

    public e(c map, i listener) {
        this.map = map;
        this.listener = listener;
    }
}
