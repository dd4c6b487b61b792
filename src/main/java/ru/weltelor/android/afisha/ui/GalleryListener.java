/*
 * Keeps the fragment's photo maps in step with gallery edits. A replaced item list becomes the new
 * selectedPhotos map in list order. An added item starts its upload only when its bitmap is
 * decoded and it isn't in uploadedFiles yet. A removed, already uploaded item goes through
 * startFileDownload and is recorded in removedPhotos; any other removed item is dropped from the
 * view and its upload cancelled.
 */
package ru.weltelor.android.afisha.ui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.weltelor.android.utils.library.mcc.api.file.FileInfo;
import ru.weltelor.android.utils.library.view.gallery.GalleryDataListener;
import ru.weltelor.android.utils.library.view.gallery.GalleryItem;

final class GalleryListener implements GalleryDataListener {

    final FeedbackFragment model;

    GalleryListener(FeedbackFragment model) {
        this.model = model;
    }

    @Override
    public final void onItemsReplaced(List items) {
        // LinkedHashMap keeps the list order; when two items share a key, only the last one stays.
        Map<String, GalleryItem> newSelection = new LinkedHashMap<String, GalleryItem>();
        for (GalleryItem item : (List<GalleryItem>) items) {
            newSelection.put(item.getKey(), item);
        }
        model.selectedPhotos = newSelection;
    }

    @Override
    public final void onItemAdded(GalleryItem item) {
        String key = item.getKey();
        if (model.attachedPhotos.containsKey(key) && !model.uploadedFiles.containsKey(key)) {
            model.galleryView.registerItem(item);
            model.uploader.startDownload(key, item.getViewType());
        }
        // The add button stays enabled only while hasRoomForPhotos allows another photo.
        model.addingItem.setEnabled(model.hasRoomForPhotos());
        model.updateGalleryMessage();
    }

    @Override
    public final void onItemRemoved(GalleryItem item) {
        if (item != null) {
            String key = item.getKey();
            model.selectedPhotos.remove(key);
            if (model.uploadedFiles.containsKey(key)) {
                // already uploaded: remove it on the server and remember it as removed
                FileInfo info = (FileInfo) model.uploadedFiles.get(key);
                model.uploader.startFileDownload(key, info.key, info.uuid);
                model.removedPhotos.put(key, item);
            } else {
                model.galleryView.removeItem(item);
                model.uploader.cancel(key);
            }
            // Removal refreshes the add button and message just like addition does, since a freed
            // slot may re-enable adding.
            model.addingItem.setEnabled(model.hasRoomForPhotos());
            model.updateGalleryMessage();
        }
    }
}
