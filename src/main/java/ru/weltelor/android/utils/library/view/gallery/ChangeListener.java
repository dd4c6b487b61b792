/*
 * Single callback fired by AbstractGalleryItem.setEnabled; LinearGalleryView registers its adapter
 * as the listener for footer items.
 */
package ru.weltelor.android.utils.library.view.gallery;

public interface ChangeListener {
	public void onChanged();
}
