/*
 * Turns the keyboard's send action in a text field into a comment post through
 * CommentAddView.postComment.
 */
package ru.weltelor.android.comments.library;

import android.view.KeyEvent;
import android.widget.TextView;

final class CommentAddEditorActionListener implements TextView.OnEditorActionListener {
  final CommentAddView view;

  CommentAddEditorActionListener(CommentAddView paramCommentAddView) {
    this.view = paramCommentAddView;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt,
                                      KeyEvent paramKeyEvent) {
    // Action id 4 is EditorInfo.IME_ACTION_SEND; any other action id is left to the field's
    // default handling.
    if (paramInt == 4)
      CommentAddView.postComment(this.view);
    // Returning false reports the action as unhandled, so the default editor behaviour still runs,
    // even after a post.
    return false;
  }
}
