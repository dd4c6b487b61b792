/*
 * Pairs a post outcome with its code: a result with code 0 on success, or a null result with the
 * status code on error.
 */
package ru.weltelor.android.comments.library.core;

public final class PostResultEvent {
    final CommentsManager manager;
    public PostResult result;
    public int errorCode;

    public PostResultEvent(final CommentsManager manager, final PostResult result, final int errorCode) {
        this.manager = manager;
        this.result = result;
        this.errorCode = errorCode;
    }
}
