package ru.weltelor.android.comments.library;

/**
 * Carries the offset captured by CommentAddLayoutListener into a deferred scrollToOffset call.
 */
final class CommentAddLayoutRunnable implements Runnable {
  final CommentAddLayoutListener layoutListener;
  final int max;

  CommentAddLayoutRunnable(CommentAddLayoutListener paramCommentAddLayoutListener, int paramInt) {
    this.layoutListener = paramCommentAddLayoutListener;
    this.max = paramInt;
  }

  @Override
  public final void run() {
    CommentAddView.scrollToOffset(layoutListener.view, max);
  }
}
