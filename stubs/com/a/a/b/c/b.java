// Stand-in for UIL's FadeInBitmapDisplayer under the obfuscated name the code uses; hands the work on to universal-image-loader 1.9.5.
package com.a.a.b.c;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b implements a_2 {
    private final FadeInBitmapDisplayer real;

    public b(int durationMillis) {
        real = new FadeInBitmapDisplayer(durationMillis);
    }

    @Override
    public void a(Bitmap bitmap, com.a.a.b.e.a_2 imageAware, com.a.a.b.a.g loadedFrom) {
        real.display(bitmap, imageAware.uil(), LoadedFrom.values()[loadedFrom.ordinal()]);
    }
}
