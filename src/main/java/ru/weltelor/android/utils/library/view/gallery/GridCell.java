/*
 * Base for square gallery cells that hold a GalleryItem and take part in drag and drop through
 * abstract hooks. Both constructors call init, which subclasses override to inflate their content
 * and read the default cell size. Because init runs inside this constructor, it runs before the
 * subclass's field initializers.
 */
package ru.weltelor.android.utils.library.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import ru.weltelor.android.utils.library.Dimens;

public abstract class GridCell extends RelativeLayout {

	protected GalleryItem galleryItem;
	protected int defaultSize;

	public GridCell(Context context) {
		super(context);
		init();
	}

	public GridCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Subclass overrides must call super.init so that defaultSize is set before the first measure.
	 */
	protected void init() {
		defaultSize = getResources().getDimensionPixelSize(
				Dimens.gallery_item_size);
	}

	public abstract void onDragEntered(GridCell current);

	public abstract void onDragExited(GridCell current);

	public abstract boolean isDraggable();

	public abstract boolean isDropTarget();

	public abstract void onDragStarted();

	public abstract void onDragEnded();

	public GalleryItem getGalleryItem() {
		return galleryItem;
	}

	protected abstract void setSelection(int drawId);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures a square: the default size if nothing is specified,
		// otherwise the smaller of the specified dimensions.

		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);

		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

		// Three cases. If both sizes are unspecified, the cell uses defaultSize. If only the
		// height is unspecified, the height takes the width. If both are given, the smaller one
		// wins. Example: width 120 and height 200 give 120. When only the width is unspecified,
		// the given height is kept.
		if (widthMode == View.MeasureSpec.UNSPECIFIED
				&& heightMode == View.MeasureSpec.UNSPECIFIED)
			height = defaultSize;
		else if (heightMode == View.MeasureSpec.UNSPECIFIED)
			height = width;
		else if (widthMode != View.MeasureSpec.UNSPECIFIED && width <= height)
			height = width;

		int newHeight = View.MeasureSpec.makeMeasureSpec(height,
				View.MeasureSpec.EXACTLY);
		// Passing the same spec for both dimensions makes the cell square.
		super.onMeasure(newHeight, newHeight);
	}

	public void setGalleryItem(GalleryItem galleryItem) {
		this.galleryItem = galleryItem;
	}
}
