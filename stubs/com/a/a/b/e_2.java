// Stand-in for UIL's DisplayImageOptions.Builder under the obfuscated name the code uses; builds universal-image-loader 1.9.5 options.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class e_2 {
    /** imageResOnFail */
    public int c = 0;
    /** resetViewBeforeLoading, cacheInMemory, cacheOnDisk */
    public boolean g = false;
    public boolean h = false;
    public boolean i = false;
    /** imageScaleType */
    public com.a.a.b.a.e j = com.a.a.b.a.e.c;
    /** displayer */
    public com.a.a.b.c.a_2 q = new com.a.a.b.c.c();

    /** build() */
    public d_2 a() {
        // Only these six settings reach the built options; any other setting of the real Builder
        // keeps the library's default here.
        final com.a.a.b.c.a_2 displayer = q;
        return new d_2(new DisplayImageOptions.Builder()
                .showImageOnFail(c)
                .resetViewBeforeLoading(g)
                .cacheInMemory(h)
                .cacheOnDisk(i)
                .imageScaleType(ImageScaleType.values()[j.ordinal()])
                .displayer(new BitmapDisplayer() {
                    @Override
                    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                        displayer.a(bitmap, new com.a.a.b.e.a_2(imageAware), com.a.a.b.a.g.values()[loadedFrom.ordinal()]);
                    }
                })
                .build());
    }
}
