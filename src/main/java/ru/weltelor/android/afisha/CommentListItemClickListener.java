/*
 * Sends a click on a comment id in the list to the add-comment screen with that id, the same entry
 * point the plain click listener uses with 0L.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.comments.library.CommentItemListener;

final class CommentListItemClickListener extends CommentItemListener {
    final CommentList commentList;

    CommentListItemClickListener(final CommentList commentList) {
        this.commentList = commentList;
    }

    @Override
    public final void onIdClick(long id) {
        CommentList.openCommentAdd(commentList, id);
    }
}
