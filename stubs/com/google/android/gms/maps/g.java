// Plain stand-in for Google Maps' GoogleMap.InfoWindowAdapter (obfuscated name).
package com.google.android.gms.maps;

import android.view.View;

public interface g {
    View a(com.google.android.gms.maps.model.d marker);
}
