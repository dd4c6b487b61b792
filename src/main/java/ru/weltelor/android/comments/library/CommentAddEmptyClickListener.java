/*
 * A click handler whose body is empty, so a click on the view it is set on does nothing further.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

final class CommentAddEmptyClickListener implements View.OnClickListener {
    final CommentAddView view;

    CommentAddEmptyClickListener(CommentAddView paramCommentAddView) {
        this.view = paramCommentAddView;
    }

    @Override
    public final void onClick(View paramView) {
    }
}
