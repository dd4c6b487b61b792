/*
 * Spinner that, when its width is AT_MOST, shrinks to fit the currently selected item instead of
 * the widest item. The result is capped by maxWidth, or by the width the parent spinner measured
 * when maxWidth is 0.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

public class ExactWidthSpinner extends AppCompatSpinner {
	/**
	 * 0 means no explicit cap.
	 */
	private int maxWidth = 0;

	public ExactWidthSpinner(Context context) {
		super(context);
	}
	
	public ExactWidthSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExactWidthSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public int getMaxWidth() {
		return maxWidth;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// EXACTLY and UNSPECIFIED widths keep the size measured by AppCompatSpinner.
		if (widthMode == MeasureSpec.AT_MOST) {
			final int maxWidth = this.maxWidth == 0 ? getMeasuredWidth() : this.maxWidth;
			int contentWidth = 0;
			final SpinnerAdapter adapter = getAdapter();
			final Drawable background = getBackground();
			if (adapter != null && !adapter.isEmpty()) {
				final int position = getSelectedItemPosition();
				// With a null convertView, the adapter builds a new view on each measure pass.
				View itemView = adapter.getView(position, null, this);
				if (itemView.getLayoutParams() == null) {
					itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				// The item is measured with no width limit to get its natural width.
				itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				contentWidth = itemView.getMeasuredWidth();

				if (background != null) {
					Rect rect = new Rect();
					background.getPadding(rect);
					// The background's padding is added so the text is not clipped. Example: a
					// 120px item with 16px padding on each side gives 152; if the base measure was
					// 300, the width is 152.
					contentWidth += rect.left + rect.right;
				}
			}
			// An empty or missing adapter leaves contentWidth at 0, so the spinner measures 0
			// wide.
			setMeasuredDimension(Math.min(maxWidth, contentWidth), getMeasuredHeight());
		}
	}
	
	/**
	 * No layout is requested here, so the new cap applies on the next measure pass.
	 */
	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}
}
