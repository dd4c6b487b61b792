/*
 * Click handler that forwards each click to the add callback stored on its
 * LinearGalleryAddingItemView, and does nothing while that callback is null.
 */
package ru.weltelor.android.utils.library.view.gallery;

import android.view.View;

final class AddingItemClickListener
        implements android.view.View.OnClickListener {

    final LinearGalleryAddingItemView itemView;

    AddingItemClickListener(LinearGalleryAddingItemView view) {
        itemView = view;
    }

    public final void onClick(View view) {
        if (itemView.addClickListener != null)
            itemView.addClickListener.onAddClicked();
    }
}
