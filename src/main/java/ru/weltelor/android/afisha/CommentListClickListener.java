/*
 * Opens the add-comment screen from a plain click, passing 0L as the id, where item clicks pass
 * the clicked comment's id.
 */
package ru.weltelor.android.afisha;

import android.view.View;

final class CommentListClickListener implements View.OnClickListener {
    final CommentList commentList;

    CommentListClickListener(final CommentList commentList) {
        this.commentList = commentList;
    }

    @Override
    public final void onClick(View v) {
        CommentList.openCommentAdd(commentList, 0L);
    }
}
