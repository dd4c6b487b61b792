/*
 * Turns a startup load error into a message with an update button on the loading fragment's empty
 * view; tapping the button retries through UpdateClickListener.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.ErrorCallback;
import ru.weltelor.android.afisha.r29.R;

final class UpdateRequiredListener implements ErrorCallback {

    final LoadingFragment fragment;

    UpdateRequiredListener(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String connectionError) {
        fragment.emptyView.showMessageWithButton(connectionError, fragment.getString(R.string.update), new UpdateClickListener(this));
    }
}
