// Stand-in for UIL's L (logger) under the obfuscated name the code uses; hands the work on to universal-image-loader 1.9.5.
package com.a.a.c;

public final class e {
    private e() {
    }

    /** L.w(message) */
    public static void c(String message) {
        com.nostra13.universalimageloader.utils.L.w(message);
    }
}
