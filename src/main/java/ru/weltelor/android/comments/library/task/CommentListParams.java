/*
 * Carries the inputs for one CommentListTask page request. The task reads the package-private
 * fields directly.
 */
package ru.weltelor.android.comments.library.task;

import ru.weltelor.android.comments.library.api.CommentsApi;
import ru.weltelor.android.comments.library.core.CommentsContext;

public final class CommentListParams {

    public CommentListParams(CommentsApi api,
                             long threadId,
                             String objectId,
                             long commentId,
                             int page,
                             String sort,
                             boolean reversed,
                             CommentListListener listener,
                             CommentsContext ordering) {
        this.api = api;
        this.threadId = threadId;
        this.objectId = objectId;
        // The commentId argument is stored as startId, which the task only passes back to its
        // listener.
        this.startId = commentId;
        // The page size is fixed at 20 for every caller, and CommentListTask sends it with each
        // request.
        this.pageSize = 20;
        this.page = page;
        this.sort = sort;
        this.reversed = reversed;
        this.listener = listener;
        this.ordering = ordering;
    }

    CommentsApi api;
    private long threadId;
    String objectId;
    long startId;
    int pageSize;
    int page;
    String sort;
    /**
     * When this is true, the task reverses the root list and each child list in place after
     * loading.
     */
    boolean reversed;
    CommentListListener listener = null;
    private CommentsContext ordering = null;
}
