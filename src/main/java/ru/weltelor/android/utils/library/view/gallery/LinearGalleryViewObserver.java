/*
 * Adapter observer bound to one LinearGalleryView. Most callbacks run the base refresh and then
 * update the gallery: added, removed and changed events go to LinearGalleryView's static notify
 * methods, and lockCount is raised at a drag's start and lowered at its end.
 */
package ru.weltelor.android.utils.library.view.gallery;

final class LinearGalleryViewObserver extends GalleryAdapterObserver {

    final LinearGalleryView galleryView;

    LinearGalleryViewObserver(LinearGalleryView view) {
        galleryView = view;
    }

    public final void onCleared(GalleryAdapter adapter) {
        super.onCleared(adapter);
        // Empties the gallery's items and resets its lock count, then reports a removal with a
        // null item.
        galleryView.items.clear();
        LinearGalleryView.resetLockCount(galleryView);
        LinearGalleryView.notifyItemRemoved(galleryView, null);
    }

    public final void onItemAdded(GalleryAdapter adapter, GalleryItem galleryItem) {
        super.onItemAdded(adapter, galleryItem);
        LinearGalleryView.notifyItemAdded(galleryView, galleryItem);
    }

    public final void onChanged(GalleryAdapter adapter) {
        // Unlike the other callbacks, this skips super, so the adapter itself is not refreshed
        // here.
        LinearGalleryView.notifyItemsChanged(galleryView);
    }

    public final void onItemRemoved(GalleryAdapter adapter, GalleryItem galleryItem) {
        super.onItemRemoved(adapter, galleryItem);
        LinearGalleryView.notifyItemRemoved(galleryView, galleryItem);
    }

    public final void onDragStarted(GalleryAdapter adapter, GalleryItem item) {
        super.onDragStarted(adapter, item);
        galleryView.lockCount++;
    }

    public final void onDragEnded(GalleryAdapter adapter, GalleryItem item) {
        super.onDragEnded(adapter, item);
        galleryView.lockCount--;
    }
}
