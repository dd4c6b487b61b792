/*
 * Callbacks reporting that a gallery's item list was replaced, grown or shrunk.
 */
package ru.weltelor.android.utils.library.view.gallery;

import java.util.List;

public interface GalleryDataListener {

    void onItemsReplaced(List newItems);

    void onItemAdded(GalleryItem item);

    void onItemRemoved(GalleryItem item);
}
