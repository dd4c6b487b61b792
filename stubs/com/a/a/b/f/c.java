// Stand-in for UIL's SimpleImageLoadingListener under the obfuscated name the code uses; a universal-image-loader 1.9.5 listener that calls the obfuscated callbacks.
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {
    /** onLoadingStarted */
    public void a(String imageUri, View view) {
    }

    /** onLoadingComplete */
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    /** onLoadingFailed */
    public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        a(imageUri, view);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        a(imageUri, view, new com.a.a.b.a.b(failReason));
    }
}
