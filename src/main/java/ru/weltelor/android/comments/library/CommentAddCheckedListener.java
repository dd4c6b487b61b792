package ru.weltelor.android.comments.library;

import android.widget.CompoundButton;

/**
 * Any change, checked or unchecked, recomputes field visibility; the new state is not read here.
 */
final class CommentAddCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CommentAddView view;

    CommentAddCheckedListener(CommentAddView paramCommentAddView) {
        this.view = paramCommentAddView;
    }

    /**
     * The byte argument is ignored; it only makes this signature differ from the one-argument
     * constructor.
     */

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        view.updateFieldVisibility();
    }
}
