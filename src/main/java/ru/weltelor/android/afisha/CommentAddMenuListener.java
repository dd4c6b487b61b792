package ru.weltelor.android.afisha;

import android.view.MenuItem;

final class CommentAddMenuListener implements MenuItem.OnMenuItemClickListener {
    final CommentAdd commentAdd;

    CommentAddMenuListener(CommentAdd commentAdd) {
        this.commentAdd = commentAdd;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Returns true so the click counts as handled after opening the authorization screen.
        CommentAdd.openAuthorization(this.commentAdd);
        return true;
    }
}
