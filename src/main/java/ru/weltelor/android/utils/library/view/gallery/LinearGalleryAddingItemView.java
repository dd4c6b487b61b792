/*
 * Gallery cell that shows an add button instead of an image. It is neither draggable nor a drop
 * target, and its drag and selection hooks do nothing. init runs from the GridCell constructor: it
 * inflates the layout and attaches an AddingItemClickListener that holds this view. The
 * constructor with attributes then styles the button.
 */
package ru.weltelor.android.utils.library.view.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import ru.weltelor.android.utils.library.Layouts;
import ru.weltelor.android.utils.library.Styleables;
import ru.weltelor.android.utils.library.ViewIds;

public class LinearGalleryAddingItemView extends GridCell {
    private TextView button;
    /**
     * Stays null until setOnAddClickListener is called; it is package-visible rather than private.
     */
    AddClickListener addClickListener;

    public LinearGalleryAddingItemView(Context context) {
        super(context);
    }

    public LinearGalleryAddingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

		// init has already run in the super constructor, so button exists when the attributes are
		// applied.
		applyAttributes(context.obtainStyledAttributes(attrs,
				Styleables.LinearGalleryNewItem));
    }

    @Override
    protected final void init() {
        super.init();
        LayoutInflater.from(getContext()).inflate(Layouts.gallery_new_item,
                this, true);

		button = (TextView) findViewById(ViewIds.button);
        button.setOnClickListener(new AddingItemClickListener(this));
	}

    final void applyAttributes(TypedArray typedArray) {
		int background;

		if (typedArray.hasValue(Styleables.LinearGalleryNewItem_lgni_background)) {
			background = typedArray.getResourceId(
					Styleables.LinearGalleryNewItem_lgni_background, 0);

			// A resource id of 0 means the attribute holds a plain color rather than a reference,
			// so it is read again as a color.
			if (background == 0) {
				button.setBackgroundColor(typedArray.getColor(
						Styleables.LinearGalleryNewItem_lgni_background, 0));
			} else {
				button.setBackgroundResource(background);
			}
		}

		if (typedArray.hasValue(Styleables.LinearGalleryNewItem_lgni_textAppearance)) {
			// The background variable is reused to hold the text appearance style id.
			background = typedArray.getResourceId(
					Styleables.LinearGalleryNewItem_lgni_textAppearance, 0);

			button.setTextAppearance(getContext(), background);
		}

		// Recycled only after both attributes are read; the array must not be used afterwards.
		typedArray.recycle();
	}

	@Override
	public final void onDragEntered(GridCell current) {
		// nothing to do
	}

	@Override
	public final void onDragExited(GridCell current) {
		// nothing to do
	}

	@Override
	public final boolean isDraggable() {
		return false;
	}

	@Override
	public final boolean isDropTarget() {
		return false;
	}

	@Override
	protected void setSelection(int drawId) {
		// nothing to do
	}

	@Override
	public final void onDragStarted() {
		// nothing to do
	}

	@Override
	public final void onDragEnded() {
		// nothing to do
	}

    public void setButtonText(int resId) {
        if (button != null)
            button.setText(resId);
    }

    public void setButtonText(String text) {
        if (button != null)
            button.setText(text);
    }

    public void setOnAddClickListener(AddClickListener clickListener) {
        addClickListener = clickListener;
    }
}
