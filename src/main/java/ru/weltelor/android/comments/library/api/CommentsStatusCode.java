/*
 * Maps the numeric result codes from the server to statuses. Each constant registers itself in a
 * lazily created LongSparseArray while it is being constructed. fromCode looks codes up in that
 * table and falls back to UNKNOWN.
 */
package ru.weltelor.android.comments.library.api;

import android.support.v4.util.LongSparseArray;

public enum CommentsStatusCode {
    OK                  (0),
    COMMENTS_DISABLED   (8920001),
    COMMENTS_READONLY   (8920002),
    VOTE_DISABLED       (8920003),
    INVALID_OBJECT_ID   (8920004),
    INVALID_COMMENT_ID  (8920005),
    NOT_AUTHORIZED      (8920006),
    ALREADY_VOTED       (8920007),
    INVALID_EMAIL       (8920008),
    INVALID_CAPTCHA     (8920009),
    ONLY_AUTH           (8920010),
    LONG_AUTHOR         (8920011),
    LONG_TEXT           (8920012),
    INVALID_DATA        (8920013),
    NO_GRANTS           (8920014),
    UNKNOWN_OBJECT      (8920015),
    UNKNOWN             (8920016),

    UNKNOWN_COMMENT     (8920017),
    UNSUPPORTED_METHOD  (8920018);

    public final long code;

    private CommentsStatusCode(long code) {
        this.code = code;
        // Enum constants are constructed before the other static fields are set, so the table is
        // reached through codeTable and created on first use.
        codeTable().put(code, this);
    }

    /**
     * This field has no initializer because one would run after the constants and replace the
     * table they have filled.
     */
    private static LongSparseArray<CommentsStatusCode> codes;
    private static LongSparseArray<CommentsStatusCode> codeTable() {
        if (codes == null) {
            codes = new LongSparseArray<CommentsStatusCode>();
        }

        return codes;
    }

    public static CommentsStatusCode fromCode(long code) {
        CommentsStatusCode status = codeTable().get(code);
        // A code not in the table, such as 42, resolves to UNKNOWN rather than null.
        return status != null ? status : UNKNOWN;
    }
}
