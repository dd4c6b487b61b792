package ru.weltelor.android.comments.library;

/**
 * Callback на изменение состояния загрузки комментариев
 */
@SuppressWarnings("unused")
public interface LoadStateListener {
  /**
   * onLoadFailed receives no error details; only onLoadingChanged carries a flag.
   */
  void onLoadStarted();

  void onLoadingChanged(boolean isLast);

  void onLoadFailed();
}
