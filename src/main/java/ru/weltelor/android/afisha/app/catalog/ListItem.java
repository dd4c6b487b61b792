/*
 * Holds one catalog entry, an id, a displayed title and an ordering key, as the element of the
 * loaded group and type lists; equality and hashing use all three fields, and toString yields the
 * title.
 */
package ru.weltelor.android.afisha.app.catalog;

public final class ListItem {
	public long id;
	public String title;
	public long sortKey;

	/**
	 * Leaves title null and sortKey zero.
	 */
	public ListItem(final long itemId) {
		this.id = itemId;
	}

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            Identifier
	 * @param title
	 *            Title
	 * @param sortKey
	 *            Sort key
	 */
	public ListItem(long id, String title, long sortKey) {
		this.id = id;
		this.title = title;
		this.sortKey = sortKey;
	}

	@Override
	public final boolean equals(final Object o) {
		boolean equals = true;
		if (this == o) {
			// same instance, equals stays true
		} else if (o == null || getClass() != o.getClass()) {
			equals = false;
		} else {
			final ListItem that = (ListItem) o;

			if (this.id != that.id) {
				equals = false;
			} else if (this.sortKey != that.sortKey) {
				equals = false;
			} else if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
				equals = false;
			}
		}
		return equals;
	}

	@Override
	public final int hashCode() {
		// Folds each long to 32 bits by xoring its halves; id 1, null title, sortKey 0 gives 1,
		// then 31, then 961.
		int result = (int) (this.id ^ (this.id >>> 32));
		result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
		result = 31 * result + (int) (this.sortKey ^ (this.sortKey >>> 32));
		return result;
	}

	/**
	 * Returns the item's title.
	 * 
	 * @return Item's displayed title
	 */
	@Override
	public final String toString() {
		return title;
	}
}
