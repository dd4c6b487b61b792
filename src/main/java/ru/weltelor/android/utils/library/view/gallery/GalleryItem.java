package ru.weltelor.android.utils.library.view.gallery;

import android.view.View;
import android.widget.ImageView;

/**
 * Интерфейс для объектов, хранящихся в {@link LinearGalleryView}.
 */
public interface GalleryItem {
	/**
	 * Возвращает ключ этого изображения.
	 * 
	 * @return ключ объекта
	 */
	public String getKey();

	/**
	 * Возвращает тип объекта View, который должен быть создан для показа
	 * изображения из данного итема.
	 * 
	 * @return тип объекта View, который должен быть создан для показа
	 *         изображения
	 */
	public int getViewType();

	/**
	 * Puts thumbnail data into {@code imageView}.
	 * 
	 * @param imageView
	 *            imageView to put thumbnail data at
	 * @param parent
	 *            parent view
	 */
	public void loadThumbnail(ImageView imageView,
			View parent);
}
