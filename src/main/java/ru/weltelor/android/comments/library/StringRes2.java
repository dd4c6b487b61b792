/*
 * Holds one int constant, more_comments, set by the static initializer rather than inlined.
 */
package ru.weltelor.android.comments.library;

public final class StringRes2 {
    public static final int
            more_comments
            ;

    static {
        more_comments = 2131689475;
    }
}
