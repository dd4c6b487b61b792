/*
 * Compares two author names alphabetically, ignoring letter case, after casting both arguments to
 * String. The stored CommentsStore is never consulted.
 */
package ru.weltelor.android.comments.library.core;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator {
    final CommentsStore store;

    CaseInsensitiveComparator(final CommentsStore store) {
        this.store = store;
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        final String s1 = (String) o1;
        final String s2 = (String) o2;
        return s1.compareToIgnoreCase(s2);
    }
}
