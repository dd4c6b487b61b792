package ru.weltelor.android.utils.library.image.loader;

import android.graphics.Bitmap;

/**
 * Receives the stages of a {@link BitmapLoadTask}; the key is the file path.
 */
public interface LoadListener {

    void onLoadStarted(String key);

    void onLoaded(String key, Bitmap image);

    void onLoadFailed(String key);

    void onLoadCancelled(String key);
}
