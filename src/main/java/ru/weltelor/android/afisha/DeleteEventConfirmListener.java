/*
 * Runs when the user confirms the delete dialog built by DeleteEventMenuItemClickListener, and
 * reaches the activity through that listener to start an asynchronous provider delete.
 */
package ru.weltelor.android.afisha;

import android.content.DialogInterface;
import android.provider.CalendarContract;

import ru.weltelor.android.afisha.util.WeakQueryHandler;

final class DeleteEventConfirmListener implements DialogInterface.OnClickListener {
    final DeleteEventMenuItemClickListener menuListener;

    DeleteEventConfirmListener(DeleteEventMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * plannedEvent.calendarEvent must be non-null by the time the dialog is confirmed, since its
     * id is read here.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Deletes the provider row whose _id equals calendarEvent.id. The row count arrives at
        // queryHandler under CALENDAR_TOKEN.
        new WeakQueryHandler(menuListener.plannedEvent.getApplicationContext(), menuListener.plannedEvent.queryHandler)
                .startDelete(PlannedEvent.CALENDAR_TOKEN, null, CalendarContract.Events.CONTENT_URI, "_id=?",
                new String[]{String.valueOf(menuListener.plannedEvent.calendarEvent.id)});
    }
}
