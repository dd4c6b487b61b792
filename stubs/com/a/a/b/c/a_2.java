// Stand-in for UIL's BitmapDisplayer under the obfuscated name the code uses; the options builder adapts it to universal-image-loader 1.9.5.
package com.a.a.b.c;

import android.graphics.Bitmap;

public interface a_2 {
    /** display(bitmap, imageAware, loadedFrom) */
    void a(Bitmap bitmap, com.a.a.b.e.a_2 imageAware, com.a.a.b.a.g loadedFrom);
}
