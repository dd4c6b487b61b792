/*
 * Receives requests to remove an item; GalleryAdapter answers by deleting it.
 */
package ru.weltelor.android.utils.library.view.gallery;

public interface RemoveListener {
    void onRemoveRequested(GalleryItem galleryitem);
}
