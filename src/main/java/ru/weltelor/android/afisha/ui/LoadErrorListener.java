/*
 * Reports a seance load error in the fragment's empty view, replacing its content with the message
 * and an Update button whose click reloads seances for the fragment's event id.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.ErrorCallback;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.view.EmptyView;

final class LoadErrorListener implements ErrorCallback {
    final EventSeancesFragment fragment;

    LoadErrorListener(EventSeancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String message) {
        EmptyView emptyView = this.fragment.emptyView;
        String buttonText = this.fragment.getString(R.string.update);
        RetryClickListener retryListener = new RetryClickListener(this.fragment);
        emptyView.showMessageWithButton(message, buttonText, retryListener);
    }
}
