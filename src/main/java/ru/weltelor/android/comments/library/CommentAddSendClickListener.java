/*
 * Any click sends the comment through CommentAddView.postComment, the same path as the keyboard
 * send action.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

final class CommentAddSendClickListener implements View.OnClickListener {
    final CommentAddView view;

    CommentAddSendClickListener(CommentAddView paramCommentAddView) {
        this.view = paramCommentAddView;
    }

    @Override
    public final void onClick(View paramView) {
        CommentAddView.postComment(this.view);
    }
}
