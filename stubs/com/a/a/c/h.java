// Stand-in for UIL's StorageUtils under the obfuscated name the code uses; hands the work on to universal-image-loader 1.9.5.
package com.a.a.c;

import android.content.Context;

import java.io.File;

public final class h {
    private h() {
    }

    /** StorageUtils.getCacheDirectory(context, preferExternal) */
    public static File a(Context context, boolean preferExternal) {
        return com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context, preferExternal);
    }
}
