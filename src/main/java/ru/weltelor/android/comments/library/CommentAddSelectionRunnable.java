/*
 * Scrolls CommentAddView to the text field's selection end, which is read when the runnable runs
 * rather than when it is created.
 */
package ru.weltelor.android.comments.library;

final class CommentAddSelectionRunnable implements Runnable {
  final CommentAddView view;

  CommentAddSelectionRunnable(CommentAddView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    CommentAddView.scrollToOffset(this.view, this.view.textField.getSelectionEnd());
  }
}
