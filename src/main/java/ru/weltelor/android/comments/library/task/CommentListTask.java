/*
 * Fetches one page of comments off the main thread and hands it to a listener on the main thread.
 * doInBackground copies the request values into fields, builds a CommentListRequest with the API
 * version, executes it, and, if asked, reverses the root and child comment lists in place.
 * Failures become an error code instead of being thrown. onPostExecute then calls onLoaded with
 * the list when the code is 0, and otherwise calls onError with objectId, startId, page and the
 * code.
 */
package ru.weltelor.android.comments.library.task;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;

import ru.weltelor.android.comments.library.api.CommentsApi;
import ru.weltelor.android.comments.library.api.CommentsException;
import ru.weltelor.android.comments.library.api.request.CommentListRequest;
import ru.weltelor.android.comments.library.api.response.ResponseCommentList;
import ru.weltelor.android.comments.library.core.CommentList2;
import ru.weltelor.android.comments.library.core.CommentsManager;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;

public final class CommentListTask extends AsyncTask<CommentListParams, Void, Integer> {

    private int errorCode = 0;

    private CommentListListener errorListener = null;

    private CommentList2 commentList;

    private long commentId;

    private String objectId;

    @Override
    protected Integer doInBackground(CommentListParams... params) {

        // параметры запроса
        CommentListParams params0 = params[0];

        CommentsApi api = params0.api;
        // The listener and the echoed values are stored in fields because onPostExecute receives
        // only the Integer result.
        errorListener = params0.listener;
        objectId = params0.objectId;
        commentId = params0.startId;
        page = params0.page;

        errorCode = 0;

        String sort = params0.sort;

        try {
            // CommentsException is rethrown unchecked by the response validator; this keeps its catch below legal
            if (false) {
                throw (CommentsException) null;
            }
            // If the task is already cancelled, the request is skipped; a cancelled AsyncTask gets
            // onCancelled instead of onPostExecute, so the listener is not called.
            if (!isCancelled()) {
                CommentListRequest request = new CommentListRequest(CommentsApi.VERSION, objectId, params0.pageSize, page, sort, CommentsApi.LIST_REQUEST_ID);
                ResponseCommentList apiResponse = api.request.execute(request, ResponseCommentList.class);

                CommentList2 apiCommentList = apiResponse.list;
                commentList = apiCommentList;

                if(params0.reversed) {
                    // The response's own lists are reversed in place, e.g. roots [1,2,3] become
                    // [3,2,1], and every child list is reversed the same way.
                    Collections.reverse(commentList.rootComments);
                    for (List list : commentList.childComments.values()) {
                        Collections.reverse(list);
                    }
                }
            }
        } catch (ApiException e) {
            // Code 2 marks an ApiException from the request layer, and code 1 below marks any
            // other exception.
            errorCode = 2;
        } catch (CommentsException ex) {
            // A non-OK server status, thrown by the response validator, is turned into a code by
            // CommentsManager.
            errorCode = CommentsManager.toErrorCode(ex.status);
        } catch (RequestCancelledException exception) {
            // Marking the task cancelled makes AsyncTask run onCancelled instead of onPostExecute,
            // so no listener method is called.
            cancel(false);
        } catch (Exception ex) {
            errorCode = 1;
        }

        // The returned value is constant, and onPostExecute decides only from the fields.
        return 0;
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
        super.onPostExecute(resultCode);

        if (errorListener != null) {
            if (errorCode == 0) {
                errorListener.onLoaded(objectId, commentId, commentList);
            } else {
                errorListener.onError(objectId, commentId, page, errorCode);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * This is kept so onError can report which page failed.
     */
    private int page;
}
