/*
 * Responds to an error reported by the comment library by opening authorization on the CommentList
 * screen.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.comments.library.ErrorCallback;

final class CommentListRefreshListener implements ErrorCallback {
    final CommentList commentList;

    CommentListRefreshListener(final CommentList commentList) {
        this.commentList = commentList;
    }

    @Override
    public final void onError() {
        commentList.openAuthorization();
    }
}
