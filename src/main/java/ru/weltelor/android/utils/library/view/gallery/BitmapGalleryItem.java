/*
 * Gallery item whose thumbnail is a bitmap built by the subclass. When the item is selected, the
 * cell also shows a dimmed overlay and sends its clicks to onItemClicked; otherwise the overlay is
 * hidden and the cell's click handler is removed.
 */
package ru.weltelor.android.utils.library.view.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public abstract class BitmapGalleryItem implements GalleryItem {
    public boolean selected;

    public BitmapGalleryItem() {
        selected = false;
    }

    @Override
    public void loadThumbnail(ImageView imageView, View view) {
        imageView.setImageBitmap(createBitmap());
        // The cell passed in must be a LinearGalleryItemView, or this cast throws
        // ClassCastException.
        LinearGalleryItemView parent = (LinearGalleryItemView) view;
        ImageView selectionView = parent.getOverlayView();
        if (selected) {
            // ARGB colour: roughly half-opaque black that darkens the thumbnail beneath the
            // overlay.
            selectionView.setBackgroundColor(0x88000000);
            selectionView.setImageDrawable(createOverlayDrawable());
            selectionView.setVisibility(View.VISIBLE);
            view.setOnClickListener(new BitmapItemClickListener(this));
        } else {
            selectionView.setVisibility(View.INVISIBLE);
            view.setOnClickListener(null);
        }
    }

    public abstract Bitmap createBitmap();

    public abstract Drawable createOverlayDrawable();

    public abstract void onItemClicked();

}
