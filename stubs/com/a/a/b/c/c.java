// Stand-in for UIL's SimpleBitmapDisplayer under the obfuscated name the code uses; hands the work on to universal-image-loader 1.9.5.
package com.a.a.b.c;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class c implements a_2 {
    private final SimpleBitmapDisplayer real = new SimpleBitmapDisplayer();

    @Override
    public void a(Bitmap bitmap, com.a.a.b.e.a_2 imageAware, com.a.a.b.a.g loadedFrom) {
        real.display(bitmap, imageAware.uil(), LoadedFrom.values()[loadedFrom.ordinal()]);
    }
}
