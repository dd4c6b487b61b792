/*
 * Declares four host callbacks: reload, retry, load more, and error with description.
 */
package ru.weltelor.android.comments.library;

@SuppressWarnings("unused")
public interface CommentListCallbacks {
  void onReload();

  void onRetry();

  void onLoadMore();

  /**
   * @param description описание ошибки
   */
  void onError(String description);
}
