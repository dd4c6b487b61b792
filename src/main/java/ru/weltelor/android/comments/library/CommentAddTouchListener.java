/*
 * On each finger lift over the watched view, while the comment form's limit container is visible
 * and its text field has focus, attaches the form's selection listener to that field. Other touch
 * actions pass through untouched.
 */
package ru.weltelor.android.comments.library;

import android.view.MotionEvent;
import android.view.View;

import ru.weltelor.android.comments.library.view.LimitedEditText;
import ru.weltelor.android.comments.library.view.SelectionListener;

final class CommentAddTouchListener implements View.OnTouchListener {
    final CommentAddView commentAddView;

    CommentAddTouchListener(CommentAddView commentAddView) {
        this.commentAddView = commentAddView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (commentAddView.limitContainer.getVisibility() == View.VISIBLE && commentAddView.textField.isFocused()) {
                LimitedEditText textField = commentAddView.textField;
                SelectionListener listener = commentAddView.selectionListener;
                // The contains check stops repeated taps from registering the same listener twice.
                if (!textField.selectionListeners.contains(listener)) {
                    textField.selectionListeners.add(listener);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
