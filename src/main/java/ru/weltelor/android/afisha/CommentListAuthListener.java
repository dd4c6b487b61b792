/*
 * Keeps the comment list view in step with login state; both callbacks make the same call, so the
 * view reads the current state itself rather than being told which change happened.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.utils.library.authorization.storage.AuthListener;

final class CommentListAuthListener implements AuthListener {
    final CommentList commentList;

    CommentListAuthListener(final CommentList commentList) {
        this.commentList = commentList;
    }

    @Override
    public final void onAuthorized() {
        commentList.commentListView.updateAuthState();
    }

    @Override
    public final void onUnauthorized() {
        commentList.commentListView.updateAuthState();
    }
}
