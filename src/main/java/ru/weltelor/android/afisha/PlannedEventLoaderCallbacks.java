/*
 * Receives the results of the calendar provider queries and of the delete started from the
 * planned-event screen, and uses them to decide the loading order. A reminders result fills
 * reminderMinutes, marks the screen loaded, then moves on to the calendar query, the event load or
 * showEvent, depending on what is still missing. Any other query token is treated as the calendar
 * lookup, after which the event is loaded or shown. A successful delete removes the stored plan
 * and closes the screen with a result.
 */
package ru.weltelor.android.afisha;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.events.PlannedEventStorage;
import ru.weltelor.android.afisha.app.events.RemovePlannedEventTask;
import ru.weltelor.android.afisha.app.events.EventSummary;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.EmptyQueryCallback;

final class PlannedEventLoaderCallbacks extends EmptyQueryCallback {
    final PlannedEvent plannedEvent;

    PlannedEventLoaderCallbacks(PlannedEvent plannedEvent) {
        super();
        this.plannedEvent = plannedEvent;
    }

    @Override
    public final void onQueryComplete(int token, Cursor cursor) {
        if (token == PlannedEvent.REMINDERS_TOKEN) {
            // Only the first row's minutes value is read; with a null cursor or no rows,
            // reminderMinutes keeps its value.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("minutes");
                plannedEvent.calendarEvent.reminderMinutes = cursor.getLong(columnIndex);
            }
            if (cursor != null) {
                cursor.close();
            }
            // Loading goes on even when the reminder query found nothing; each later step runs
            // only if its data is still missing.
            plannedEvent.loaded = true;
            if (plannedEvent.calendarAccount == null) {
                plannedEvent.queryCalendar();
            } else if (plannedEvent.event == null) {
                plannedEvent.loadEvent(plannedEvent.eventId);
            } else {
                plannedEvent.showEvent();
            }
        } else {
            // The calendar id comes from the entry, not the cursor. With no row, calendarAccount stays
            // null, but loading still continues.
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex("name");
                int accountNameIndex = cursor.getColumnIndex("account_name");
                int accountTypeIndex = cursor.getColumnIndex("account_type");
                plannedEvent.calendarAccount = new EventSummary();
                plannedEvent.calendarAccount.id = plannedEvent.calendarEvent.calendarId;
                plannedEvent.calendarAccount.name = cursor.getString(nameIndex);
                plannedEvent.calendarAccount.accountName = cursor.getString(accountNameIndex);
                plannedEvent.calendarAccount.accountType = cursor.getString(accountTypeIndex);
            }
            if (cursor != null) {
                cursor.close();
            }
            // The event itself is fetched only once; when it is already present, the screen is
            // shown directly.
            if (plannedEvent.event == null) {
                plannedEvent.loadEvent(plannedEvent.eventId);
            } else {
                plannedEvent.showEvent();
            }
        }
    }

    @Override
    public final void onDeleteComplete(int token, int result) {
        // result is the number of deleted rows, so 0 means no row had that _id.
        if (result > 0) {
            PlannedEventStorage plannedEvents = App.getPlannedEvents();
            // The stored plan is removed by its provider id, in a task submitted to the planned
            // event storage.
            long calendarEventId = plannedEvent.calendarEvent.id;
            plannedEvents.submit(new RemovePlannedEventTask(plannedEvents, calendarEventId));
            Intent intent = new Intent();
            // The caller receives RESULT_OK with the deleted entry's id under deleteData.
            intent.putExtra("deleteData", plannedEvent.calendarEvent.id);
            plannedEvent.setResult(Activity.RESULT_OK, intent);
            Toast.makeText(plannedEvent, R.string.plan_event_delete_success, Toast.LENGTH_LONG).show();
            plannedEvent.supportFinishAfterTransition();
        } else {
            // On failure only a toast appears, and the screen stays open.
            Toast.makeText(plannedEvent, R.string.plan_event_delete_fail, Toast.LENGTH_LONG).show();
        }
    }
}
