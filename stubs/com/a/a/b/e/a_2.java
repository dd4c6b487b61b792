// Stand-in for UIL's ImageAware under the obfuscated name the code uses; wraps the universal-image-loader 1.9.5 one.
package com.a.a.b.e;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class a_2 {
    private final ImageAware real;

    public a_2(ImageAware real) {
        this.real = real;
    }

    /** getWrappedView() */
    public View d() {
        return real.getWrappedView();
    }

    /** setImageDrawable(drawable) */
    public boolean a(Drawable drawable) {
        return real.setImageDrawable(drawable);
    }

    /** The wrapped universal-image-loader image aware. */
    public ImageAware uil() {
        return real;
    }
}
