package ru.weltelor.android.utils.library.image;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import java.lang.ref.WeakReference;

import ru.weltelor.android.utils.library.image.loader.BitmapLoadTask;

/**
 * Placeholder shown while a {@link BitmapLoadTask} decodes the image for its view; it remembers
 * the task so that a later load can find and cancel it.
 */
public class AsyncDrawable extends LayerDrawable {
    private final WeakReference<BitmapLoadTask> taskReference;

    public AsyncDrawable(Drawable placeholder, BitmapLoadTask task) {
        super(new Drawable[]{placeholder});
        taskReference = new WeakReference<>(task);
    }

    public BitmapLoadTask getLoadTask() {
        return taskReference.get();
    }
}
