// Plain stand-in for Google Maps' OnMapReadyCallback (obfuscated name).
package com.google.android.gms.maps;

public interface n {
    void a(c map);
}
