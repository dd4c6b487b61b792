package ru.weltelor.android.afisha.app.catalog;

import java.util.Comparator;

/**
 * A Comparator that compares {@link ListItem}s according to their
 * <code>sortKey</code> field.
 */
public final class ListItemOrderComparator implements Comparator<ListItem> {

	/**
	 * Compares its two {@link ListItem}s. returns a negative integer, zero, or
	 * a positive integer as the first argument is less than, equal to, or
	 * greater than the second.
	 * 
	 * @param o1
	 *            the first object
	 * @param o2
	 *            the second object
	 * @return a negative integer, zero, or a positive integer as the first
	 *         argument is less than, equal to, or greater than the second.
	 */
	@Override
	public int compare(ListItem o1, ListItem o2) {
		// Compares rather than subtracting, so keys far apart such as Long.MAX_VALUE and -1 cannot
		// overflow into the wrong sign. Equal keys give zero.
		return o1.sortKey > o2.sortKey ? 1 : (o1.sortKey == o2.sortKey ? 0 : -1);
	}
}
