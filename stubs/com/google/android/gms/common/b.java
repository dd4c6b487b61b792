// Plain stand-in for Google Play services' GoogleApiAvailability (obfuscated name): gives a short licence note.
package com.google.android.gms.common;

import android.content.Context;

public class b {
    private static final b INSTANCE = new b();

    b() {
    }

    public static b a() {
        return INSTANCE;
    }

    /** Open-source licence text for the maps component; here a note that it is a plain stand-in. */
    public String b(Context context) {
        return "The map in this build is a plain stand-in written for the project. "
                + "It draws no map and contains no third-party map code, so no further licence applies to it.";
    }
}
