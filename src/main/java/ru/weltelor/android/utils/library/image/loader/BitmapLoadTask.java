package ru.weltelor.android.utils.library.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import ru.weltelor.android.utils.library.image.AsyncDrawable;

/**
 * Decodes a local image file, scaled down to about the size of its view, in the background.
 */
public class BitmapLoadTask extends AsyncTask<Object, Void, Bitmap> {
    private final WeakReference<ImageView> viewReference;
    String path;
    private LoadListener listener;

    public BitmapLoadTask(ImageView view) {
        viewReference = new WeakReference<>(view);
    }

    /**
     * Whether a new load of the path into the view is needed. A running load of another path is
     * cancelled; a running load of the same path is kept.
     */
    public static boolean shouldLoad(String path, ImageView view) {
        BitmapLoadTask task = getLoadTask(view);
        if (task != null) {
            if (path != null && path.equals(task.path)) {
                return false;
            }
            task.cancel(true);
        }
        return true;
    }

    static BitmapLoadTask getLoadTask(ImageView view) {
        if (view != null) {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).getLoadTask();
            }
        }
        return null;
    }

    /**
     * Sample size that keeps the image at least as large as the requested size.
     */
    static int sampleSize(int imageWidth, int imageHeight, int width, int height) {
        int sample = 1;
        if (width > 0 && height > 0) {
            while (imageWidth / (sample * 2) >= width && imageHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        return sample;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        LoadParams p = (LoadParams) params[0];
        path = p.path;
        listener = p.listener;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(p.path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0 || isCancelled()) {
            return null;
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, p.width, p.height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(p.path, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            if (listener != null) {
                listener.onLoadFailed(path);
            }
            return;
        }
        ImageView view = viewReference.get();
        // only the view still waiting for this task gets the bitmap
        if (view != null && getLoadTask(view) == this) {
            view.setImageBitmap(bitmap);
        }
        if (listener != null) {
            listener.onLoaded(path, bitmap);
        }
    }

    @Override
    protected void onCancelled(Bitmap bitmap) {
        if (listener != null) {
            listener.onLoadCancelled(path);
        }
    }
}
