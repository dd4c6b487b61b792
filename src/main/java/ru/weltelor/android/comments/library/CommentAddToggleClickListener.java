/*
 * Any click calls CommentAddView.loadCaptcha, so each press starts another load.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

final class CommentAddToggleClickListener implements View.OnClickListener {
    final CommentAddView view;

    CommentAddToggleClickListener(CommentAddView paramCommentAddView) {
        this.view = paramCommentAddView;
    }

    @Override
    public final void onClick(View paramView) {
        this.view.loadCaptcha();
    }
}
