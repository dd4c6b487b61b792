/*
 * Shows a place load error message in the fragment's emptyView, with an update button that retries
 * through PlaceRetryClickListener. The fragment's update passes it to showError.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.ErrorCallback;
import ru.weltelor.android.afisha.r29.R;

final class PlaceLoadErrorCallback implements ErrorCallback {
    final PlaceDescriptionFragment fragment;

    PlaceLoadErrorCallback(PlaceDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String message) {
        fragment.emptyView.showMessageWithButton(message, fragment.getString(R.string.update),
                new PlaceRetryClickListener(fragment));
    }
}
