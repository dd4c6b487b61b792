/*
 * Reports one vote's outcome together with the object id, comment id and score it was sent with.
 * result is 0 on success, or the status code passed by VoteListener.
 */
package ru.weltelor.android.comments.library.core;

public final class VoteEvent {
    final CommentsManager manager;
    public int result;
    public final String objectId;
    public final long commentId;
    public final int vote;

    public VoteEvent(final CommentsManager manager, final String objectId, final long commentId, final int vote, final int result) {
        this.manager = manager;
        this.result = result;
        this.objectId = objectId;
        this.commentId = commentId;
        this.vote = vote;
    }
}
