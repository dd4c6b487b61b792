/*
 * Click handler for the error view's retry button; each tap calls the feedback fragment's retry,
 * which checks the connection and requests the terms again.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

/**
 * Слушатель события нажатия для повторной загрузки данных.
 */
final class FeedbackRetryClickListener implements View.OnClickListener
{
    final FeedbackFragment fragment;

    FeedbackRetryClickListener(FeedbackFragment presenter)
    {
        fragment = presenter;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.retry();
    }
}
