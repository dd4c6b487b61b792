/*
 * Gives indicator and divider colors by cycling through arrays that TabStrip fills in; position 3
 * with two colors picks index 1.
 */
package ru.weltelor.android.utils.library.view;

/**
 * Default impl for {@link TabColorizer}
 */
final class SimpleTabColorizer implements TabColorizer {

	/**
	 * COLORS
	 */
	int[] indicatorColors;
	int[] dividerColors;

	@Override
	public final int getIndicatorColor(int position) {
		// The array must be non-empty, because an integer modulo by zero length throws
		// ArithmeticException.
		return indicatorColors[position % indicatorColors.length];
	}

	@Override
	public final int getDividerColor(int position) {
		return dividerColors[position % dividerColors.length];
	}

}
