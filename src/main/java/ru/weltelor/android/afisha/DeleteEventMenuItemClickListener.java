/*
 * Asks the user to confirm deleting the planned event, and leaves the actual delete to
 * DeleteEventConfirmListener on the positive button.
 */
package ru.weltelor.android.afisha;

import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

import ru.weltelor.android.afisha.r29.R;

final class DeleteEventMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final PlannedEvent plannedEvent;

    DeleteEventMenuItemClickListener(PlannedEvent plannedEvent) {
        this.plannedEvent = plannedEvent;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(plannedEvent);
        builder.setMessage(R.string.plan_event_delete);
        // A non-cancelable dialog closes only through a button; the null negative listener just
        // dismisses it.
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DeleteEventConfirmListener(this));
        builder.create().show();
        // Returning true marks the menu click as consumed.
        return true;
    }
}
