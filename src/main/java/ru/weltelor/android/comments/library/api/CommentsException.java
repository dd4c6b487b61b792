/*
 * Carries the server status that CommentsResponseChecker rejected, so tasks can map it to their
 * own error code.
 */
package ru.weltelor.android.comments.library.api;

public final class CommentsException extends Exception {
    public CommentsStatusCode status;

    public CommentsException(CommentsStatusCode status, String detailMessage) {
        super(detailMessage);
        this.status = status;
    }
}
