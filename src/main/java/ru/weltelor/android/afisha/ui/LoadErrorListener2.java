package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.ErrorCallback;
import ru.weltelor.android.afisha.r29.R;

final class LoadErrorListener2 implements ErrorCallback {
    final DigestFragment fragment;

    LoadErrorListener2(DigestFragment digestFragment) {
        fragment = digestFragment;
    }

    @Override
    public final void onError(String error) {
        // With no events, the error replaces the content and offers a retry button. Otherwise the
        // list stays and a snackbar offers retry.
        if (fragment.events == null || fragment.events.size() == 0) {
            fragment.emptyView.showMessageWithButton(error, fragment.getString(R.string.update),
                    new RetryClickListener4(fragment));
        } else {
            fragment.messenger.showLoadingFailed(new RetryClickListener4(fragment));
        }
    }
}
