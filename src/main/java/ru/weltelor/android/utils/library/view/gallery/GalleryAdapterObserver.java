/*
 * Default adapter observer: every callback, whatever the event, calls notifyDataSetChanged on the
 * given adapter so attached views redraw. Subclasses such as LinearGalleryViewObserver override
 * these callbacks and call super to keep that refresh.
 */
package ru.weltelor.android.utils.library.view.gallery;

public class GalleryAdapterObserver {
    public GalleryAdapterObserver() {
    }

    public void onCleared(GalleryAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    public void onItemAdded(GalleryAdapter adapter, GalleryItem galleryItem) {
        adapter.notifyDataSetChanged();
    }

    public void onChanged(GalleryAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    public void onItemRemoved(GalleryAdapter adapter, GalleryItem galleryItem) {
        adapter.notifyDataSetChanged();
    }

    public void onDragStarted(GalleryAdapter adapter, GalleryItem item) {
        adapter.notifyDataSetChanged();
    }

    public void onDragEnded(GalleryAdapter adapter, GalleryItem item) {
        adapter.notifyDataSetChanged();
    }
}
