/*
 * Puts a seances load error message into the fragment's emptyView with an update button, which
 * calls loadSeances again through SeancesRetryListener. update uses it when the event has a
 * non-zero errorCode.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.ErrorCallback;
import ru.weltelor.android.afisha.r29.R;

final class SeancesErrorCallback implements ErrorCallback {
    final PlaceSeancesFragment fragment;

    SeancesErrorCallback(PlaceSeancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String message) {
        fragment.emptyView.showMessageWithButton(message, fragment.getString(R.string.update),
                new SeancesRetryListener(fragment));
    }
}
