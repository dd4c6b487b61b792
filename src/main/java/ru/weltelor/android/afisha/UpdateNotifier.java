/*
 * On a load error, shows the message in the screen's empty view with an Update button wired to the
 * activity's clickListener.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.afisha.app.ErrorCallback;
import ru.weltelor.android.afisha.r29.R;

final class UpdateNotifier implements ErrorCallback {
    final PlanEvent planEvent;

    UpdateNotifier(PlanEvent planEvent) {
        this.planEvent = planEvent;
    }

    @Override
    public final void onError(String str) {
        this.planEvent.emptyView.showMessageWithButton(str, this.planEvent.getString(R.string.update), this.planEvent.clickListener);
    }
}
