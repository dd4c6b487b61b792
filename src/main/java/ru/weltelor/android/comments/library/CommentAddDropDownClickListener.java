/*
 * On any click, opens the drop-down suggestion list of CommentAddView's name field; the clicked
 * view itself is not inspected.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

final class CommentAddDropDownClickListener implements View.OnClickListener {
    final CommentAddView view;

    CommentAddDropDownClickListener(CommentAddView paramCommentAddView) {
        this.view = paramCommentAddView;
    }

    @Override
    public final void onClick(View paramView) {
        this.view.nameField.showDropDown();
    }
}
