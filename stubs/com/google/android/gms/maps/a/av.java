// Plain stand-in for Google Maps' internal info-window adapter interface (obfuscated name).
package com.google.android.gms.maps.a;

import android.view.View;

import com.google.android.gms.maps.model.d;

public interface av {
    View a(d marker);
}
