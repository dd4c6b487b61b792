/*
 * Carries one vote for VoteCommentTask. The task reads the package-private fields directly and
 * checks that delta is 1 or -1 before sending.
 */
package ru.weltelor.android.comments.library.task;

import ru.weltelor.android.comments.library.api.CommentsApi;

public final class VoteCommentParams {

    public VoteCommentParams(CommentsApi api,
                             String objectId,
                             long commentId,
                             int delta,
                             String userId,
                             VoteCommentListener listener) {
        this.api = api;
        this.objectId = objectId;
        this.commentId = commentId;
        this.delta = delta;
        this.userId = userId;
        this.listener = listener;
    }

    CommentsApi  api;

    String objectId;
    long commentId;
    int delta;
    /**
     * userId is passed unchanged into CommentVoteRequest.
     */
    String userId;

    VoteCommentListener listener;
}
