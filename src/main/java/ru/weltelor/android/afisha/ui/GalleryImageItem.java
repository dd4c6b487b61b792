/*
 * A gallery entry for one local image path, and both its key and its equality come from that path.
 * Once a bitmap is stored in the fragment's attachedPhotos map, the base class draws the thumbnail
 * from it. Before that, loadThumbnail starts an async decode, and its ImageLoadListener stores the
 * bitmap and queues the upload. Clicking the item re-registers it with the gallery view and
 * restarts its upload with view type 1.
 */
package ru.weltelor.android.afisha.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.utils.library.AsyncTaskUtils;
import ru.weltelor.android.utils.library.image.AsyncDrawable;
import ru.weltelor.android.utils.library.image.ImageOptions;
import ru.weltelor.android.utils.library.image.loader.BitmapLoadTask;
import ru.weltelor.android.utils.library.image.loader.LoadListener;
import ru.weltelor.android.utils.library.image.loader.LoadParams;
import ru.weltelor.android.utils.library.view.gallery.BitmapGalleryItem;

final class GalleryImageItem extends BitmapGalleryItem {

    final FeedbackFragment model;

    protected String path;

    public GalleryImageItem(FeedbackFragment model, String path) {
        super();
        this.model = model;
        this.path = path;
    }

    @Override
    public final String getKey() {
        return path;
    }

    @Override
    public final int getViewType() {
        // onItemClicked also passes 1 to startDownload(), so keep the two values equal.
        return 1;
    }

    @Override
    public final void loadThumbnail(ImageView view, View progressPlaceHolder) {
        // Paths already in attachedPhotos are drawn by the base class through createBitmap. Other
        // paths start a decode that is given the view's current width and height.
        if (!model.attachedPhotos.containsKey(path)) {
            // bitmap not decoded yet: load it asynchronously
            ImageOptions options = App.getCacheHelper();
            LoadListener listener = new ImageLoadListener(model);
            BitmapLoadTask loadTask = new BitmapLoadTask(view);
            int width = view.getWidth();
            int height = view.getHeight();
            // When shouldLoad returns false for this path and view, no task, placeholder or
            // listener call is made.
            if (BitmapLoadTask.shouldLoad(path, view)) {
                // The placeholder resource from the cache helper's options is wrapped together
                // with the new task and set on the view before the task runs.
                AsyncDrawable drawable = new AsyncDrawable(ContextCompat.getDrawable(options.context, options.placeholderResId), loadTask);
                view.setImageDrawable(drawable);
                LoadParams params = new LoadParams(path, width, height, listener);
                AsyncTaskUtils.execute(loadTask, params);
                // Adds the path to the gallery view's loading keys, raising its lock count at most
                // once per key.
                listener.onLoadStarted(path);
            }
        } else {
            super.loadThumbnail(view, progressPlaceHolder);
        }
    }

    @Override
    public final Bitmap createBitmap() {
        return (Bitmap) model.attachedPhotos.get(path);
    }

    @Override
    public final void onItemClicked() {
        // Clears the selection flag, then re-registers the item and restarts the upload for the
        // same path.
        selected = false;
        model.galleryView.registerItem(this);
        model.uploader.startDownload(path, 1);
    }

    @Override
    public final Drawable createOverlayDrawable() {
        return ContextCompat.getDrawable(model.getActivity(), android.R.drawable.stat_notify_error);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GalleryImageItem item = (GalleryImageItem) o;

        // Two items are equal when both paths are null or both are equal strings, which matches
        // hashCode.
        if (path != null ? !path.equals(item.path) : item.path != null) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
