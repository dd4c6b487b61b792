package ru.weltelor.android.utils.library.view.gallery;

import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;

/**
 * Gallery item that can be disabled
 */
public abstract class AbstractGalleryItem implements GalleryItem {
	boolean enabled = true;
	ChangeListener listener;

	@Override
	public final int getViewType() {
		// Views for this type are not recycled by the adapter.
		return Adapter.IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public final String getKey() {
		// Always null, so key-based maps and lookups see null for these items.
		return null;
	}

	@Override
	public final void loadThumbnail(ImageView imageView,
			View parent) {
		// nothing to do
	}

	public abstract AddClickListener getTemplate();

	public abstract int getPosition();

	public abstract String getTitle();

	public abstract String getSubtitle();

	/**
	 * Sets whether the item is enabled and notifies the listener.
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;

		// Notifies only when the item is attached through addItemSource.
		if (listener != null)
			listener.onChanged();
	}
}
