package ru.weltelor.android.utils.library.image.loader;

/**
 * Parameters of a {@link BitmapLoadTask}: file path, desired size and listener.
 */
public final class LoadParams {
    final String path;
    final int width;
    final int height;
    final LoadListener listener;

    public LoadParams(String path, int width, int height, LoadListener listener) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }
}
