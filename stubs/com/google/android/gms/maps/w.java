// Plain stand-in for Google Maps' UiSettings (obfuscated name): keeps the zoom-controls flag.
package com.google.android.gms.maps;

import android.os.RemoteException;

public final class w {
    /** The internal delegate whose setter the app calls directly. */
    public final Delegate a = new Delegate();

    private boolean zoomControlsEnabled;

    w() {
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    /** Stand-in for the internal UI-settings delegate. */
    public final class Delegate {
        Delegate() {
        }

        /** Switches the zoom controls on or off. */
        public void a(boolean enabled) throws RemoteException {
            zoomControlsEnabled = enabled;
        }
    }
}
