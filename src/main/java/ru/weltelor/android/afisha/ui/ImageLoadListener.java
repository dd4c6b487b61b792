/*
 * Reacts to bitmap decoding for gallery paths. A start records the key in the gallery view's
 * loading list. Success stores the bitmap in attachedPhotos and starts the upload for a selected
 * photo not yet uploaded. Failure drops the item and shows a decoding error, and cancellation just
 * drops the key.
 */
package ru.weltelor.android.afisha.ui;

import android.graphics.Bitmap;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.image.loader.LoadListener;
import ru.weltelor.android.utils.library.view.gallery.GalleryItem;
import ru.weltelor.android.utils.library.view.gallery.LinearGalleryView;

final class ImageLoadListener implements LoadListener {

    final FeedbackFragment model;

    ImageLoadListener(FeedbackFragment model) {
        this.model = model;
    }

    @Override
    public final void onLoadStarted(String key) {
        // track the key as loading, once
        LinearGalleryView view = model.galleryView;
        // The contains check keeps a second start for the same key from raising lockCount twice.
        if (!view.items.contains(key)) {
            view.items.add(key);
            view.lockCount++;
        }
    }

    @Override
    public final void onLoaded(String key, Bitmap image) {
        model.galleryView.removeItemByKey(key);
        model.attachedPhotos.put(key, image);
        // Only selected photos missing from uploadedFiles are uploaded, so an already uploaded
        // photo is not sent again.
        if (model.selectedPhotos.containsKey(key) && !model.uploadedFiles.containsKey(key)) {
            GalleryItem item = (GalleryItem) model.selectedPhotos.get(key);
            model.galleryView.registerItem(item);
            model.uploader.startDownload(key, item.getViewType());
        }
    }

    @Override
    public final void onLoadFailed(String key) {
        LinearGalleryView view = model.galleryView;
        GalleryItem item = (GalleryItem) model.selectedPhotos.get(key);
        view.removeItemByKey(key);
        view.adapter.removeItem(item);
        model.messageView.showErrorResource(R.string.photo_decoding_failed);
    }

    @Override
    public final void onLoadCancelled(String key) {
        model.galleryView.removeItemByKey(key);
    }
}
