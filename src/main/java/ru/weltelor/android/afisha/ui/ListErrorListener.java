/*
 * Handles an event list load error. If events are already shown, a snackbar offers a reload;
 * otherwise the empty view shows the message with an Update button. Both call loadEvents through
 * ReloadClickListener.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.ErrorCallback;
import ru.weltelor.android.afisha.r29.R;

final class ListErrorListener implements ErrorCallback {
    final EventListFragment fragment;

    ListErrorListener(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String message) {
        if(this.fragment.events != null && this.fragment.events.size() != 0) {
            this.fragment.snackbar.showLoadingFailed(new ReloadClickListener(this.fragment));
        } else {
            this.fragment.emptyView.showMessageWithButton(message, this.fragment.getString(R.string.update), new ReloadClickListener(this.fragment));
        }

    }
}
