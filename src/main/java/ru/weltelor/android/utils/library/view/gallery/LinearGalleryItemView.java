/*
 * Gallery cell for one GalleryItem, built from an inflated layout with an image, an overlay, a
 * progress wheel and a remove button. Thumbnails load lazily. setGalleryItem loads the thumbnail
 * at once if the image already has a size; otherwise it sets needsLayoutUpdate, and onLayout loads
 * it after the next layout. During drag and drop, setSelection swaps the visible content for a
 * background drawable: the styled drag source background or the drag target background.
 * onDragEnded restores the overlay visibility that onDragStarted saved. onMeasure sizes the wheel
 * to three quarters of the cell when the wheel was declared wrap_content, and onProgress passes
 * values on to the wheel.
 */
package ru.weltelor.android.utils.library.view.gallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.RecoverySystem;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ru.weltelor.android.utils.library.Layouts;
import ru.weltelor.android.utils.library.Styleables;
import ru.weltelor.android.utils.library.ViewIds;
import ru.weltelor.android.utils.library.view.ProgressWheel;

@TargetApi(Build.VERSION_CODES.FROYO)
public class LinearGalleryItemView extends GridCell implements RecoverySystem.ProgressListener {
	/**
	 * A value of 0 means no drawable; setSelection(0) restores the normal content.
	 */
	private int dragSourceBackground = 0;
	private int dragTargetBackground = 0;
	private ImageView imageView;
	private ImageView overlayView;
	private ProgressWheel progressWheel;
	/**
	 * Whether the wheel was declared wrap_content; set in init and left without initializers so
	 * the values stay.
	 */
	private boolean wheelWrapWidth;
	private boolean wheelWrapHeight;
	private ImageView removeButton;
	/**
	 * Set to -1 once it has been restored, so a second onDragEnded does not apply it again.
	 */
	private int savedVisibility;
	RemoveListener removeListener;
	private boolean needsLayoutUpdate = false;

	public LinearGalleryItemView(Context context) {
		super(context);
	}

	public LinearGalleryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// init already ran in the super constructor, so the child views exist here.
		applyAttributes(context.obtainStyledAttributes(attrs,
				Styleables.LinearGalleryItem));
	}

	@Override
	protected final void init() {
		// Runs inside the GridCell constructor, before this class's field initializers. Fields
		// that have initializers, such as dragSourceBackground and needsLayoutUpdate, are assigned
		// afterwards and would overwrite anything set here.
		super.init();
		LayoutInflater.from(getContext()).inflate(Layouts.gallery_item,
				this, true);

		imageView = (ImageView) findViewById(ViewIds.image);
		overlayView = (ImageView) findViewById(ViewIds.overlay);
		progressWheel = (ProgressWheel) findViewById(ViewIds.progress_wheel);
		ViewGroup.LayoutParams wheelParams = progressWheel.getLayoutParams();
		// Read once from the inflated layout because onMeasure later overwrites these params with
		// pixel sizes, after which WRAP_CONTENT can no longer be detected.
		wheelWrapWidth = wheelParams.width == ViewGroup.LayoutParams.WRAP_CONTENT;
		wheelWrapHeight = wheelParams.height == ViewGroup.LayoutParams.WRAP_CONTENT;

		removeButton = (ImageView) findViewById(ViewIds.remove);
		removeButton.setOnClickListener(new RemoveButtonClickListener(this));
	}

	final void applyAttributes(TypedArray typedArray) {
		int background;

		if (typedArray.hasValue(Styleables.LinearGalleryItem_lgi_progressStyle)) {
			background = typedArray.getResourceId(
					Styleables.LinearGalleryItem_lgi_progressStyle, 0);

			// The style resource chosen by lgi_progressStyle is resolved against the ProgressWheel
			// styleable and passed to the wheel.
			progressWheel.parseAttributes(getContext().obtainStyledAttributes(
					background, Styleables.ProgressWheel));
		}

		if (typedArray.hasValue(Styleables.LinearGalleryItem_lgi_removeImage)) {
			removeButton.setImageResource(typedArray.getResourceId(
					Styleables.LinearGalleryItem_lgi_removeImage, 0));
		}

		if (typedArray.hasValue(Styleables.LinearGalleryItem_lgi_imageBackground)) {
			background = typedArray.getResourceId(
					Styleables.LinearGalleryItem_lgi_imageBackground, 0);

			// A resource id of 0 means a plain color value, so it is read as a color.
			if (background == 0) {
				imageView.setBackgroundColor(typedArray.getColor(
						Styleables.LinearGalleryItem_lgi_imageBackground, 0));
			} else {
				imageView.setBackgroundResource(background);
			}
		}

		if (typedArray.hasValue(Styleables.LinearGalleryItem_lgi_image)) {
			background = typedArray.getResourceId(Styleables.LinearGalleryItem_lgi_image,
					0);

			imageView.setImageResource(background);
		}

		if (typedArray.hasValue(Styleables.LinearGalleryItem_lgi_dragSourceBackground)) {
			dragSourceBackground = typedArray.getResourceId(
					Styleables.LinearGalleryItem_lgi_dragSourceBackground, 0);
		}

		if (typedArray.hasValue(Styleables.LinearGalleryItem_lgi_dragTargetBackground)) {
			dragTargetBackground = typedArray.getResourceId(
					Styleables.LinearGalleryItem_lgi_dragTargetBackground, 0);
		}

		typedArray.recycle();
	}

	@Override
	public final void onDragEntered(GridCell current) {
		// Just had our DraggedView enter this cell
		if (current.isDropTarget()) {
			// Only when current accepts drops: this cell returns to its normal content and current
			// shows the drag target background.
			setSelection(0);
			current.setSelection(dragTargetBackground);
		}
	}

	@Override
	public final void onDragExited(GridCell current) {
		// Had DraggedView exit this cell
		if (current.isDropTarget()) {
			// The reverse of onDragEntered: this cell shows the source background again and
			// current returns to its normal content.
			setSelection(dragSourceBackground);
			current.setSelection(0);
		}
	}

	@Override
	public final boolean isDraggable() {
		return true;
	}

	@Override
	public final boolean isDropTarget() {
		return true;
	}

	@Override
	public final void onDragStarted() {
		// Saved because a nonzero selection hides the overlay, and setSelection(0) does not show
		// the overlay again.
		savedVisibility = overlayView.getVisibility();

		setSelection(dragSourceBackground);
	}

	@Override
	public final void onDragEnded() {
		if (savedVisibility != -1) {
			overlayView.setVisibility(savedVisibility);
			savedVisibility = -1;
		}

		setSelection(0);
	}

	@Override
	protected void setSelection(int drawId) {
		// Zero shows the image and remove button and clears the background, but leaves the overlay
		// as it is. The overlay's visibility is restored only by onDragEnded.
		if (drawId == 0) {
			imageView.setVisibility(View.VISIBLE);
			removeButton.setVisibility(View.VISIBLE);
			setBackgroundResource(0);
		} else {
			imageView.setVisibility(View.INVISIBLE);
			overlayView.setVisibility(View.INVISIBLE);
			removeButton.setVisibility(View.INVISIBLE);
			setBackgroundResource(drawId);
		}
	}

	public ImageView getOverlayView() {
		return overlayView;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// changed covers new bounds; needsLayoutUpdate covers an item that was set before the
		// image had a size.
		if (galleryItem != null && (changed || needsLayoutUpdate)) {
			galleryItem.loadThumbnail(imageView, this);
			needsLayoutUpdate = false;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Example: a 200 x 200 cell gives 200 / 4 * 3 = 150 px for the wheel, with rim and bar
		// widths of 15 px each.
		final int size = 3 * (Math.min(getMeasuredWidth(), getMeasuredHeight()) / 4);

		ViewGroup.LayoutParams layoutParams = progressWheel.getLayoutParams();
		if (wheelWrapWidth)
			layoutParams.width = size;
		if (wheelWrapHeight)
			layoutParams.height = size;

		progressWheel.setRimWidth(size / 10);
		progressWheel.setBarWidth(size / 10);
		// The children are measured again so the wheel's new size takes effect.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onProgress(int progress) {
		progressWheel.setProgress(progress);
	}

	@Override
	public void setGalleryItem(GalleryItem galleryItem) {
		super.setGalleryItem(galleryItem);

		// The item must be non-null here, because it is used directly when the image already has a
		// size.
		if (imageView.getHeight() > 0 && imageView.getWidth() > 0) {
			galleryItem.loadThumbnail(imageView, this);
		} else {
			needsLayoutUpdate = true;
		}
	}

	public void setOnRemoveButtonClickListener(RemoveListener removeListener) {
		this.removeListener = removeListener;
	}

	public void setProgressVisible(boolean visible) {
		progressWheel.setVisibility(visible ? View.VISIBLE : View.GONE);
		// Switching between VISIBLE and GONE changes how the children are measured, so a new
		// layout is requested.
		requestLayout();
	}
}
