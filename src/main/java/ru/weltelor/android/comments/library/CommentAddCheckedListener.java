/*
 * Reacts to a compound button's checked-state change by asking CommentAddView to recompute which
 * input fields are visible; the new checked value is not passed on.
 */
package ru.weltelor.android.comments.library;

import android.widget.CompoundButton;

final class CommentAddCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CommentAddView view;

    CommentAddCheckedListener(CommentAddView paramCommentAddView) {
        this.view = paramCommentAddView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        view.updateFieldVisibility();
    }
}
