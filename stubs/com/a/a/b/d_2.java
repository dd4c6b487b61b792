// Stand-in for UIL's DisplayImageOptions under the obfuscated name the code uses; wraps the universal-image-loader 1.9.5 one.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2 {
    final DisplayImageOptions real;

    d_2(DisplayImageOptions real) {
        this.real = real;
    }

    /** createSimple() */
    public static d_2 b() {
        return new d_2(DisplayImageOptions.createSimple());
    }
}
