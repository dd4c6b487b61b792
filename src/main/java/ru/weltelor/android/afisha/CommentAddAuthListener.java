/*
 * Refreshes the comment screen's options menu and its field visibility when authorization changes.
 * onAuthorized refreshes only if App still reports the user as authorized, while onUnauthorized
 * always refreshes.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.utils.library.authorization.storage.AuthListener;

final class CommentAddAuthListener implements AuthListener {
    final CommentAdd commentAdd;

    CommentAddAuthListener(CommentAdd commentAdd) {
        this.commentAdd = commentAdd;
    }

    private void refresh() {
        commentAdd.supportInvalidateOptionsMenu();
        commentAdd.commentView.updateFieldVisibility();
    }

    @Override
    public final void onAuthorized() {
        if (App.isAuthorized()) {
            refresh();
        }
    }

    @Override
    public final void onUnauthorized() {
        refresh();
    }
}
