package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.ErrorCallback;
import ru.weltelor.android.afisha.r29.R;

/**
 * Показывает ошибку с кнопкой обновления
 */
final class ErrorRetryListener implements
    ErrorCallback {
  /**
   * Фрагмент
   */
  final EventDescriptionFragment fragment;

  ErrorRetryListener(EventDescriptionFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Shows the status text in the fragment's empty view, with an update button that retries through
   * EventRetryClickListener.
   */
  @Override
  public final void onError( String statusText) {
    fragment.emptyView.showMessageWithButton(statusText,
            fragment.getString(R.string.update), new EventRetryClickListener(fragment));
  }
}
