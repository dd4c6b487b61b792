package ru.weltelor.android.utils.library.view;

/**
 * Allows complete control over the colors drawn in the tab layout.
 */
public interface TabColorizer {

	/**
	 * @return return the color of the indicator used when {@code position} is
	 *         selected.
	 */
	public int getIndicatorColor(int position);

	/**
	 * @return return the color of the divider drawn to the right of
	 *         {@code position}.
	 */
	public int getDividerColor(int position);

}
