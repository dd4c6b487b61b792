/*
 * Error callback for a failed digest load. With no events held, the error text goes into the
 * EmptyView with a retry button; otherwise a snackbar reports the failure over the shown list.
 * Both retries call DigestFragment.refresh().
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.ErrorCallback;
import ru.weltelor.android.afisha.r29.R;

final class DigestLoadErrorListener implements ErrorCallback {
    final DigestFragment fragment;

    DigestLoadErrorListener(DigestFragment digestFragment) {
        fragment = digestFragment;
    }

    @Override
    public final void onError(String error) {
        if (fragment.events == null || fragment.events.size() == 0) {
            fragment.emptyView.showMessageWithButton(error, fragment.getString(R.string.update),
                    new DigestRetryClickListener(fragment));
        } else {
            fragment.messenger.showLoadingFailed(new DigestRetryClickListener(fragment));
        }
    }
}
