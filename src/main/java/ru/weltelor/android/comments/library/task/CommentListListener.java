/*
 * Receives CommentListTask results; objectId and startId echo the request, and onError also echoes
 * the page.
 */
package ru.weltelor.android.comments.library.task;

import ru.weltelor.android.comments.library.core.CommentList2;

public interface CommentListListener {

    public void onLoaded(final String objectId, final long startId, final CommentList2 commentList);

    public void onError(final String objectId, final long startId, int page, int errorCode);
}
