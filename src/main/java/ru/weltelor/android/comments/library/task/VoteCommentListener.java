/*
 * Callback for VoteCommentTask; objectId, commentId and delta echo the request.
 */
package ru.weltelor.android.comments.library.task;

public interface VoteCommentListener {

    public void onVoted(String objectId, long commentId, int delta);

    public void onError(String objectId, long commentId, int delta, int errorCode);
}
