/*
 * Opens the name field's suggestion list when that field's focus changes while its text is not
 * already a known author name. The first focus callback only arms the listener.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

final class CommentAddFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Starts false and becomes true after the first callback, so the focus change during initial
     * setup never pops up the list.
     */
    boolean focused;
    final CommentAddView view;

    CommentAddFocusChangeListener(CommentAddView paramCommentAddView) {
        this.view = paramCommentAddView;
        this.focused = false;
    }

    @Override
    public final void onFocusChange(View paramView, boolean paramBoolean) {
        if (paramView.getId() == IdRes.field_name) {
            String s = this.view.nameField.getText().toString();
            // All three conditions are needed: an adapter must exist, this must not be the first
            // callback, and the typed text must not already match an entry in authorNames.
            if ((this.view.authorAdapter != null) && (this.focused) && (!this.view.authorNames.contains(s))) {
                this.view.nameField.showDropDown();
            }
        }
        // This is set for every view and for both gaining and losing focus, because the boolean
        // argument is never read.
        this.focused = true;
    }
}
