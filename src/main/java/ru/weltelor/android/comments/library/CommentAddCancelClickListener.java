package ru.weltelor.android.comments.library;

import android.view.View;

final class CommentAddCancelClickListener implements View.OnClickListener {
    final CommentAddView view;

    CommentAddCancelClickListener(CommentAddView paramCommentAddView) {
        this.view = paramCommentAddView;
    }

    /**
     * Delegates to CommentAddView.showClearConfirmDialog; the clicked view and the byte constructor argument are
     * ignored.
     */
    @Override
    public final void onClick(View paramView) {
        CommentAddView.showClearConfirmDialog(this.view);
    }
}
