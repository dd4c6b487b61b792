// Plain stand-in for Google Maps' RuntimeRemoteException (obfuscated name).
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class e extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public e(RemoteException cause) {
        super(cause);
    }
}
