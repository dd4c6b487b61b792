// Plain stand-in for Google Maps' internal info-window adapter wrapper (obfuscated name).
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.a.av;

public final class f implements av {
    final c map;
    final g adapter;

    public f(c map, g adapter) {
        this.map = map;
        this.adapter = adapter;
    }

    @Override
    public View a(com.google.android.gms.maps.model.d marker) {
        return adapter.a(marker);
    }
}
