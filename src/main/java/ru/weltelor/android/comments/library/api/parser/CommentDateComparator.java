/*
 * Raw Comparator that casts both arguments to Comment and orders them by ascending date; a single
 * instance is used to sort reply lists.
 */
package ru.weltelor.android.comments.library.api.parser;

import java.util.Comparator;

import ru.weltelor.android.comments.library.core.Comment;

/**
 * Orders comments by their creation date.
 */
final class CommentDateComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        // A non-Comment argument throws ClassCastException, and a null date on the left side
        // throws NullPointerException.
        return ((Comment) lhs).date.compareTo(((Comment) rhs).date);
    }
}
