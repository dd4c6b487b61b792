/*
 * Click handler for a cell's remove button: it passes the cell's current item to the cell's remove
 * listener and ignores clicks while none is set.
 */
package ru.weltelor.android.utils.library.view.gallery;

import android.view.View;

final class RemoveButtonClickListener
        implements android.view.View.OnClickListener {

    final LinearGalleryItemView itemView;

    RemoveButtonClickListener(LinearGalleryItemView view) {
        itemView = view;
    }

    public final void onClick(View view) {
        if (itemView.removeListener != null)
            itemView.removeListener.onRemoveRequested(itemView.galleryItem);
    }
}
