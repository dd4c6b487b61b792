/*
 * Click handler that BitmapGalleryItem installs on a selected cell, forwarding every click to that
 * item's onItemClicked.
 */
package ru.weltelor.android.utils.library.view.gallery;

import android.view.View;

final class BitmapItemClickListener implements android.view.View.OnClickListener {

    final BitmapGalleryItem item;

    BitmapItemClickListener(BitmapGalleryItem item) {
        this.item = item;
    }

    public final void onClick(View view) {
        item.onItemClicked();
    }
}
