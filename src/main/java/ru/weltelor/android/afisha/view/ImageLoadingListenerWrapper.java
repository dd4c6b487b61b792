/*
 * Passes image loader callbacks through to a caller's listener without keeping it reachable, and
 * drops each callback once that listener has been collected. Completion first copies the bitmap's
 * dimensions into the PhotoImageView's photo, so the size is stored whether or not anyone is still
 * listening.
 */
package ru.weltelor.android.afisha.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;

// Forwards loading callbacks to a weakly held listener and records the loaded bitmap size.
public final class ImageLoadingListenerWrapper implements ImageLoadingListener {
    private WeakReference listener;
    final PhotoImageView view;

    public ImageLoadingListenerWrapper(PhotoImageView view, ImageLoadingListener listener) {
        super();
        this.view = view;
        // Only a weak reference is kept, so the caller must hold the listener strongly for as long
        // as it wants callbacks.
        this.listener = new WeakReference(listener);
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        if(this.listener.get() != null) {
            ((ImageLoadingListener) this.listener.get()).onLoadingStarted(imageUri, view);
        }
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A 640x480 bitmap stores width 640 and height 480; the bitmap must be non-null here.
        this.view.photo.width = bitmap.getWidth();
        this.view.photo.height = bitmap.getHeight();
        if(this.listener.get() != null) {
            ((ImageLoadingListener) this.listener.get()).onLoadingComplete(imageUri, view, bitmap);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if(this.listener.get() != null) {
            ((ImageLoadingListener) this.listener.get()).onLoadingFailed(imageUri, view, failReason);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        if(this.listener.get() != null) {
            ((ImageLoadingListener) this.listener.get()).onLoadingCancelled(imageUri, view);
        }
    }
}
