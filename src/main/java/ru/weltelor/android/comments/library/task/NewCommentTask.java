/*
 * Posts a new comment off the main thread and reports the outcome on the main thread.
 * doInBackground chooses the CommentPostRequest form from the params, executes it through the
 * API's request, and keeps the returned PostResult. Any failure becomes an error code: 2 for an
 * ApiException, a mapped code for a CommentsException status, and 1 for anything else.
 * onPostExecute calls onPosted when the code is 0 and onError otherwise, and it receives its data
 * only through fields.
 */
package ru.weltelor.android.comments.library.task;

import android.os.AsyncTask;

import ru.weltelor.android.comments.library.api.CommentsApi;
import ru.weltelor.android.comments.library.api.CommentsException;
import ru.weltelor.android.comments.library.api.request.CommentPostRequest;
import ru.weltelor.android.comments.library.api.response.ResponseNewComment;
import ru.weltelor.android.comments.library.core.CommentsManager;
import ru.weltelor.android.comments.library.core.PostResult;
import ru.weltelor.android.utils.library.StringUtils;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;

public final class NewCommentTask extends AsyncTask<NewCommentParams, Void, Void> {

    private int errorCode = 0;

    private NewCommentListener listener = null;
    private PostResult posted;

    @Override
    protected final Void doInBackground(NewCommentParams... params) {
        Void voida = null;

        NewCommentParams params0 = params[0];

        CommentsApi api = params0.api;
        // The listener is stored in a field because onPostExecute does not receive the params.
        listener = params0.listener;

        try {
            // CommentsException is rethrown unchecked by the response validator; this keeps its catch below legal
            if (false) {
                throw (CommentsException) null;
            }
            // If the task is already cancelled, nothing is sent, and AsyncTask then calls
            // onCancelled rather than onPostExecute.
            if (!isCancelled()) {
                CommentPostRequest commentPost;
                // Null or empty text selects the author form, so text "" goes the same way as
                // params built with a Captcha.
                if (!StringUtils.isNullOrEmpty(params0.text)) {
                    commentPost = new CommentPostRequest(params0.target, params0.text, CommentsApi.VERSION, CommentsApi.POST_REQUEST_ID);
                } else {
                    commentPost = new CommentPostRequest(params0.target, params0.author, CommentsApi.VERSION, CommentsApi.POST_REQUEST_ID);
                }
                ResponseNewComment responseNewComment = api.request.execute(commentPost, ResponseNewComment.class);
                // The PostResult comes from the response's settings field and reaches onPosted
                // unchanged.
                posted = responseNewComment.settings;
            }
        } catch (ApiException e) {
            errorCode = 2;
        } catch (CommentsException ex) {
            // CommentsManager turns the server status into the code that the listener receives.
            errorCode = CommentsManager.toErrorCode(ex.status);
        } catch (RequestCancelledException e) {
            // Marking the task cancelled means onPostExecute, and so the listener, is skipped.
            cancel(false);
        } catch (Exception ex) {
            errorCode = 1;
        }

        return voida;
    }

    @Override
    protected void onPostExecute(Void voida) {
        super.onPostExecute(voida);

        if (listener != null) {
            if (errorCode == 0) {
                listener.onPosted(posted);
            } else {
                listener.onError(errorCode);
            }
        }
    }
}
