/*
 * Moves focus to the comment text field on click, then opens the soft keyboard and places the
 * caret at the end of the text.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

import ru.weltelor.android.utils.library.KeyboardUtils;

final class CommentAddFocusClickListener implements View.OnClickListener {
    final CommentAddView view;

    CommentAddFocusClickListener(CommentAddView paramCommentAddView) {
        this.view = paramCommentAddView;
    }

    @Override
    public final void onClick(View paramView) {
        // The keyboard and caret are only touched when requestFocus succeeds; if the field refuses
        // focus, the click has no effect.
        if (this.view.textField.requestFocus()) {
            KeyboardUtils.showKeyboard(this.view.getContext(), this.view.textField);
            // Selection at length() puts the caret after the last character, for example at 12 for
            // a 12-character text.
            this.view.textField.setSelection(this.view.textField.length());
        }
    }
}
