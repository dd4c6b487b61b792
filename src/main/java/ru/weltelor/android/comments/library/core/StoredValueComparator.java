/*
 * Orders author names in ascending order of the date stored for each name under the current
 * authors key, reading both dates from the store's storage on every comparison.
 */
package ru.weltelor.android.comments.library.core;

import java.util.Comparator;

public final class StoredValueComparator implements Comparator {
    final CommentsStore store;

    public StoredValueComparator(final CommentsStore store) {
        this.store = store;
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        final String s1 = (String) o1;
        final String s2 = (String) o2;
        return store.getStorage().getDate(CommentsStore.getAuthorsKey(), s1).compareTo(store.getStorage().getDate(CommentsStore.getAuthorsKey(), s2));
    }
}
