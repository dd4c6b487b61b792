/*
 * Connects the comment library's add-form callbacks to the CommentAdd screen: a request to clear
 * input empties the form and closes the screen, and an enabled sending state opens authorization.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.comments.library.CommentAddStateCallback;
import ru.weltelor.android.comments.library.CommentAddView;

final class CommentAddListener implements CommentAddStateCallback {
    final CommentAdd commentAdd;

    CommentAddListener(final CommentAdd commentAdd) {
        this.commentAdd = commentAdd;
    }

    @Override
    public final void clearInput() {
        CommentAddView.clearFields(commentAdd.commentView);
        commentAdd.finish();
    }

    @Override
    public final void setSendingState(boolean enabled) {
        // A false value is ignored, so disabling the sending state triggers nothing here.
        if (enabled) {
            CommentAdd.openAuthorization(commentAdd);
        }
    }
}
