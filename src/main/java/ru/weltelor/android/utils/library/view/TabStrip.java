/*
 * Horizontal row of tab views that draws three things beneath its children: a colored indicator
 * under the selected tab, a full-width bottom border, and vertical dividers between tabs.
 * setScrollPosition stores the selected index and the fractional offset, then invalidates the
 * view. onDraw then blends the indicator's bounds and color between the current tab and the next
 * one. Colors come from customTabColorizer when it is set, otherwise from a default colorizer
 * whose divider and border colors are the theme's foreground color at low alpha.
 */
package ru.weltelor.android.utils.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * View that draws tab strip indicator for active position
 */
final class TabStrip extends LinearLayout {

	/**
	 * COLORIZER
	 */
	final SimpleTabColorizer defaultTabColorizer;
	/**
	 * When non-null, onDraw uses this instead of defaultTabColorizer.
	 */
	TabColorizer customTabColorizer;

	/**
	 * PAINT
	 */
	private final Paint bottomBorderPaint;
	private final Paint indicatorPaint;
	private final Paint dividerPaint;

	/**
	 * STATE
	 */
	private final int bottomBorderThickness;
	private final int bottomBorderColor;
	private final int indicatorThickness;
	private final float dividerHeight;

	private int selectedPosition;
	/**
	 * Fraction from 0 to 1 of the way from selectedPosition toward the next tab, as given by the
	 * pager.
	 */
	private float selectionOffset;

	/**
	 * Keeps the RGB channels of color and replaces the alpha; for example, 0x26 gives alpha 38 of
	 * 255.
	 */
	private static int withAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color), Color.green(color),
				Color.blue(color));
	}

	TabStrip(Context context) {

		super(context, null);
		// A LinearLayout without a background skips onDraw by default; clearing this flag makes
		// the indicator, border and dividers draw.
		setWillNotDraw(false);

		// Converts the dp sizes below to pixels; on a density-2 screen the 2 dp border becomes 4
		// px.
		float density = getResources().getDisplayMetrics().density;

		TypedValue typedValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				typedValue, true);
		int colorForeground = typedValue.data;

		bottomBorderColor = withAlpha(colorForeground, (byte) 0x26);

		defaultTabColorizer = new SimpleTabColorizer();
		defaultTabColorizer.indicatorColors = new int[] { 0xFF33B5E5 };
		defaultTabColorizer.dividerColors = new int[] { withAlpha(
				colorForeground, (byte) 0x20) };

		bottomBorderThickness = (int) (2 * density);
		bottomBorderPaint = new Paint();
		bottomBorderPaint.setColor(bottomBorderColor);

		indicatorThickness = (int) (8 * density);
		indicatorPaint = new Paint();

		// A fraction of the strip height: 0.5 makes each divider span the middle half of the
		// strip.
		dividerHeight = 0.5f;
		dividerPaint = new Paint();
		dividerPaint.setStrokeWidth((int) (1 * density));
	}

	void setScrollPosition(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		int height = getHeight();
		int tabCount = getChildCount();
		// The fraction is clamped to 0..1 and then scaled by the height; a height of 48 gives a 24
		// px divider whose top sits at (48 - 24) / 2 = 12.
		int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeight), 1f) * height);

		TabColorizer tabColorizer = (customTabColorizer != null) ? customTabColorizer
				: defaultTabColorizer;

		// draw indicator line
		if (tabCount > 0) {
			// selectedPosition must be a valid child index here; PageChangeListener checks the
			// bounds before calling setScrollPosition.
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = tabColorizer.getIndicatorColor(selectedPosition);
			// Blends only while moving toward a tab that exists; on the last tab the indicator
			// stays on its own bounds and color.
			if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
				int nextColor = tabColorizer
						.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					float offset = selectionOffset;
					float _offset = 1f - offset;
					// Linear blend per channel. Example: at offset 0.25, red blends from 200 to 0
					// as 0.75 * 200 = 150. Color.rgb makes the result opaque.
					float r = _offset * Color.red(color) + offset
							* Color.red(nextColor);
					float g = _offset * Color.green(color) + offset
							* Color.green(nextColor);
					float b = _offset * Color.blue(color) + offset
							* Color.blue(nextColor);
					color = Color.rgb((int) r, (int) g, (int) b);
				}

				View nextTitle = getChildAt(selectedPosition + 1);
				// Example: a left edge of 0, a next left edge of 100 and an offset of 0.3 give 30.
				left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset)
						* left);
				right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset)
						* right);
			}

			indicatorPaint.setColor(color);

			// The indicator is drawn before the border, so the border paints over the indicator's
			// lowest pixels.
			canvas.drawRect(left, height - indicatorThickness, right, height,
					indicatorPaint);
		}

		// draw bottom border line
		canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
				bottomBorderPaint);

		// draw dividers
		int separatorTop = (height - dividerHeightPx) / 2;
		// Draws tabCount - 1 dividers, one at the right edge of every tab except the last.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = getChildAt(i);
			dividerPaint.setColor(tabColorizer.getDividerColor(i));
			canvas.drawLine(tab.getRight(), separatorTop, tab.getRight(),
					separatorTop + dividerHeightPx, dividerPaint);
		}
	}

}
