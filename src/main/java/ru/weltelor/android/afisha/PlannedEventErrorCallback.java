package ru.weltelor.android.afisha;

import ru.weltelor.android.afisha.app.ErrorCallback;
import ru.weltelor.android.afisha.r29.R;

/**
 * Shows a load error in the empty view, with an update button wired to the activity's
 * retryListener so the user can repeat the load.
 */
final class PlannedEventErrorCallback implements ErrorCallback {
    final PlannedEvent plannedEvent;

    PlannedEventErrorCallback(PlannedEvent plannedEvent) {
        this.plannedEvent = plannedEvent;
    }

    @Override
    public final void onError(String str) {
        this.plannedEvent.emptyView.showMessageWithButton(str, this.plannedEvent.getString(R.string.update), this.plannedEvent.retryListener);
    }
}
