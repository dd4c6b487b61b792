/*
 * A one-shot selection listener: on the first selection change it unregisters itself and posts a
 * scroll to the larger selection offset.
 */
package ru.weltelor.android.comments.library;

import ru.weltelor.android.comments.library.view.SelectionListener;

final class CommentAddLayoutListener implements SelectionListener {
  final CommentAddView view;

  CommentAddLayoutListener(CommentAddView view) {
    this.view = view;
  }

  @Override
  public final void onSelectionChanged(int paramInt1, int paramInt2) {
    // Removing itself first means later selection changes do not queue further scrolls.
    this.view.textField.selectionListeners.remove(this);
    int i = Math.max(paramInt1, paramInt2);
    // Posting defers scrollToOffset until after the current layout pass, carrying offset i in a
    // CommentAddLayoutRunnable.
    this.view.post(new CommentAddLayoutRunnable(this, i));
  }
}
