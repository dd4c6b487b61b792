/*
 * Sends one up or down vote off the main thread and reports it on the main thread. doInBackground
 * copies objectId, commentId and delta into fields, rejects any delta other than 1 or -1, and
 * executes a CommentVoteRequest tagged with a per-comment id from CommentsApi.voteRequestId.
 * Failures become an error code: 2 for an ApiException, a mapped code for a server status, and 1
 * for anything else. onPostExecute calls onVoted when the code is 0 and onError otherwise, echoing
 * the three stored values.
 */
package ru.weltelor.android.comments.library.task;

import android.os.AsyncTask;

import ru.weltelor.android.comments.library.api.CommentsApi;
import ru.weltelor.android.comments.library.api.CommentsException;
import ru.weltelor.android.comments.library.api.CommentsStatusCode;
import ru.weltelor.android.comments.library.api.request.CommentVoteRequest;
import ru.weltelor.android.comments.library.api.response.ResponseVoteComment;
import ru.weltelor.android.comments.library.core.CommentsManager;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;

public final class VoteCommentTask extends AsyncTask<VoteCommentParams, Void, Boolean> {

    private int errorCode = 0;
    private VoteCommentListener listener = null;
    /**
     * This starts empty and is replaced by the params value as soon as doInBackground runs.
     */
    private String objectId = "";
    private long commentId;
    private int delta;

    @Override
    protected final Boolean doInBackground(VoteCommentParams... params) {
        Boolean aBoolean = false;

        VoteCommentParams params0 = params[0];

        CommentsApi api = params0.api;
        listener = params0.listener;

        // These are stored in fields so onPostExecute can echo them to the listener.
        objectId = params0.objectId;

        commentId = params0.commentId;

        delta = params0.delta;

        try {
            // CommentsException is rethrown unchecked by the response validator; this keeps its catch below legal
            if (false) {
                throw (CommentsException) null;
            }
            if (!isCancelled()) {
                // A delta of 0 or 2 throws here, is caught below as error code 1, and reaches the
                // listener as onError rather than as an exception.
                if (delta != 1 && delta != -1) {
                    throw new IllegalArgumentException("parameter 'delta' might have value 1 or -1");
                }
                // The request id has the form "Comments_Vote-a1-42" for objectId "a1" and
                // commentId 42, so each comment's vote gets its own id.
                CommentVoteRequest commentVoteRequest = new CommentVoteRequest(objectId, commentId, delta, params0.userId,
                        CommentsApi.VERSION, CommentsApi.voteRequestId(objectId, commentId));
                ResponseVoteComment responseNewComment = api.request.execute(commentVoteRequest, ResponseVoteComment.class);
                aBoolean = responseNewComment.resultCode == CommentsStatusCode.OK.code;
            }
        } catch (ApiException e) {
            errorCode = 2;
        } catch (CommentsException ex) {
            // A non-OK server status, thrown by the response validator, is turned into a code by
            // CommentsManager.
            errorCode = CommentsManager.toErrorCode(ex.status);
        } catch (RequestCancelledException exception) {
            // Marking the task cancelled makes AsyncTask skip onPostExecute, so neither onVoted
            // nor onError is called.
            cancel(false);
        } catch (Exception ex) {
            errorCode = 1;
        }

        return aBoolean;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        if (listener != null) {
            if (errorCode == 0) {
                listener.onVoted(objectId, commentId, delta);
            } else {
                listener.onError(objectId, commentId, delta, errorCode);
            }
        }
    }
}
