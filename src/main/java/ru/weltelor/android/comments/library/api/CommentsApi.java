/*
 * Holds the comments API version and request ids, and wraps an ApiRequest through
 * CallbackDispatcher; the tasks execute calls through its request field.
 */
package ru.weltelor.android.comments.library.api;

import ru.weltelor.android.utils.library.api.ApiRequest;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;

public final class CommentsApi extends CallbackDispatcher {

    public static final String VERSION = "2";

    public static final String LIST_REQUEST_ID = "Comments_List";
    public static final String POST_REQUEST_ID = "Comments_Post";
    public static final String VOTE_REQUEST_ID = "Comments_Vote";

    /**
     * Builds a request id for one comment's vote, e.g. objectId "a1" and commentId 42 give
     * "Comments_Vote-a1-42".
     */
    public static String voteRequestId(String objectId, long commentId) {
        return String.format("%s-%s-%s", VOTE_REQUEST_ID, objectId, commentId);
    }

    public CommentsApi(ApiRequest request) {
        super(request);
    }
}
