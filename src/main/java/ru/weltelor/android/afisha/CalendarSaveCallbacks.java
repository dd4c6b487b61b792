/*
 * Handles the asynchronous calendar-provider results started by the PlanEvent screen: the list of
 * device calendars, the insert or update of the calendar event, and the replacement of its
 * reminder. A successful insert or update records the venue id in the CalendarEventPrefs
 * preferences, under a key ending in the calendar event id. An insert also records the afisha
 * event id that way. Either path then queues a reminder insert through a WeakQueryHandler and
 * closes the screen with RESULT_OK and the updated calendarEvent. Query tokens keep the steps
 * apart: REQUEST_CALENDAR marks the reminder delete and REQUEST_DATE the reminder insert.
 */
package ru.weltelor.android.afisha;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.events.CalendarEventPrefs;
import ru.weltelor.android.afisha.app.events.EventSummary;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.EmptyQueryCallback;
import ru.weltelor.android.afisha.util.WeakQueryHandler;
import ru.weltelor.android.utils.library.JoinUtils;

final class CalendarSaveCallbacks extends EmptyQueryCallback {
    /**
     * The owning screen; all four callbacks read and write its fields directly.
     */
    final PlanEvent planEvent;

    CalendarSaveCallbacks(PlanEvent planEvent) {
        this.planEvent = planEvent;
    }

    @Override
    public final void onUpdateComplete(int i) {
        // i is the number of rows the update changed; zero counts as failure and only shows the
        // toast at the end.
        if (i > 0) {
            CalendarEventPrefs eventsInfo = App.getEventsInfo();
            long j = this.planEvent.calendarEvent.id;
            long j2 = this.planEvent.place != null ? this.planEvent.place.venueId : 0;
            // The version key "v" is written only when the stored version is not current, in the
            // same apply() as the place id.
            boolean storeVersion = !eventsInfo.isVersionCurrent();
            SharedPreferences.Editor edit = eventsInfo.getPrefs().edit();
            if (storeVersion) {
                edit.putInt("v", eventsInfo.version);
            }
            // The venue is stored per calendar event id: event 42 at venue 7 gives placeId42 = 7,
            // and 0 is stored when no place is selected.
            edit.putLong("placeId" + j, j2);
            edit.apply();
            // old reminders are removed, a new one is inserted once the delete completes
            new WeakQueryHandler(this.planEvent.getApplicationContext(), this.planEvent.queryHandler)
                    .startDelete(PlanEvent.REQUEST_CALENDAR, null, CalendarContract.Reminders.CONTENT_URI, "event_id=?",
                    new String[]{String.valueOf(this.planEvent.calendarEvent.id)});
            return;
        }
        Toast.makeText(this.planEvent, R.string.plan_event_edit_fail, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onDeleteComplete(int i, int i2) {
        // Only the reminder delete queued by onUpdateComplete carries this token; the new reminder
        // insert is queued and the screen finishes without waiting for that insert to complete.
        if (i == PlanEvent.REQUEST_CALENDAR) {
            ContentValues contentValues = new ContentValues();
            // The reminder minutes come from eventSeanceId, and the same value is copied into
            // calendarEvent.reminderMinutes so the result intent carries it; method is set to 1.
            contentValues.put("minutes", Long.valueOf(this.planEvent.eventSeanceId));
            contentValues.put("event_id", Long.valueOf(this.planEvent.calendarEvent.id));
            contentValues.put("method", Integer.valueOf(1));
            new WeakQueryHandler(this.planEvent.getApplicationContext(), this.planEvent.queryHandler)
                    .startInsert(PlanEvent.REQUEST_DATE, null, CalendarContract.Reminders.CONTENT_URI, contentValues);
            this.planEvent.calendarEvent.reminderMinutes = this.planEvent.eventSeanceId;
            Intent intent = new Intent();
            intent.putExtra("calendarEvent", this.planEvent.calendarEvent);
            this.planEvent.setResult(Activity.RESULT_OK, intent);
            Toast.makeText(this.planEvent, R.string.plan_event_edit_success, Toast.LENGTH_LONG).show();
            this.planEvent.supportFinishAfterTransition();
        }
    }

    @Override
    public final void onQueryComplete(int i, Cursor cursor) {
        // Collects one EventSummary per calendar row.
        List arrayList = new ArrayList();
        // The columns map "_id" to id, "name" to name, "account_name" to accountName and
        // "account_type" to accountType. The cursor is closed whether or not it had rows.
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("_id");
            int columnIndex2 = cursor.getColumnIndex("name");
            int columnIndex3 = cursor.getColumnIndex("account_name");
            int columnIndex4 = cursor.getColumnIndex("account_type");
            do {
                EventSummary eventSummary = new EventSummary();
                eventSummary.id = cursor.getLong(columnIndex);
                eventSummary.name = cursor.getString(columnIndex2);
                eventSummary.accountName = cursor.getString(columnIndex3);
                eventSummary.accountType = cursor.getString(columnIndex4);
                arrayList.add(eventSummary);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // With no calendars the dialog cannot be dismissed by back, so its buttons are the only
        // way out. Cancel closes the screen. A second button is added only when some activity
        // handles a VIEW intent for CalendarContract.CONTENT_URI plus "time/<current millis>".
        if (arrayList.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.planEvent);
            builder.setTitle(R.string.no_calendars);
            builder.setMessage(R.string.no_calendars_message);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.cancel, new FinishOnClickListener(this));
            Uri.Builder buildUpon = CalendarContract.CONTENT_URI.buildUpon();
            buildUpon.appendPath("time");
            ContentUris.appendId(buildUpon, Calendar.getInstance().getTimeInMillis());
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(buildUpon.build());
            // An empty match list leaves the second button out of the dialog.
            boolean canOpenCalendar = this.planEvent.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
            if (canOpenCalendar) {
                builder.setPositiveButton(R.string.settings, new OpenSettingsClickListener(this, intent));
            }
            builder.create().show();
            // The empty view is hidden and the method returns, so no seances are loaded in this
            // case.
            this.planEvent.emptyView.setVisibility(View.GONE);
            return;
        }
        // An existing event selects the calendar whose id matches its calendarId, and selectedCalendar
        // stays as it was when none matches. A new event takes the first calendar.
        if (this.planEvent.calendarEvent != null) {
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                EventSummary eventSummary2 = (EventSummary) it2.next();
                if (eventSummary2.id == this.planEvent.calendarEvent.calendarId) {
                    this.planEvent.selectedCalendar = eventSummary2;
                    break;
                }
            }
        } else {
            this.planEvent.selectedCalendar = (EventSummary) arrayList.get(0);
        }
        // The adapter holds every calendar, whichever one ended up selected.
        this.planEvent.calendarsAdapter = new PlanEventAdapter(this.planEvent, arrayList);
        // Seances are fetched first when missing. When they exist but the seances adapter is not
        // built yet, loadData() runs instead. When both exist nothing more happens here.
        if (this.planEvent.seances == null) {
            this.planEvent.loadSeances(this.planEvent.event.id);
        } else if (this.planEvent.seancesAdapter == null) {
            this.planEvent.loadData();
        }
    }

    @Override
    public final void onInsertComplete(int i, Uri uri) {
        // Completions of the reminder insert (REQUEST_DATE) do nothing; any other token is the
        // calendar event insert.
        if (i != PlanEvent.REQUEST_DATE) {
            if (uri != null) {
                // The provider returns the new row's URI, whose last segment is the new event id;
                // for example, a URI ending in events/57 gives 57.
                long parseLong = Long.parseLong(uri.getLastPathSegment());
                CalendarEventPrefs eventsInfo = App.getEventsInfo();
                long j = this.planEvent.event.id;
                long j2 = this.planEvent.place != null ? this.planEvent.place.venueId : 0;
                boolean storeVersion = !eventsInfo.isVersionCurrent();
                SharedPreferences preferences = eventsInfo.getPrefs();
                SharedPreferences.Editor edit = preferences.edit();
                if (storeVersion) {
                    edit.putInt("v", eventsInfo.version);
                }
                // calendarEventIds is a comma-separated set of ids. For example, a stored "12,7"
                // plus the new id 57 becomes {12, 7, 57}, joined again with commas in HashSet
                // order. An id already present is kept once. An entry that is not a number makes
                // Long.valueOf throw NumberFormatException.
                String string = preferences.getString("calendarEventIds", "");
                HashSet hashSet = new HashSet();
                if (!TextUtils.isEmpty(string)) {
                    for (String parseLong2 : string.split(",")) {
                        hashSet.add(Long.valueOf(parseLong2));
                    }
                }
                hashSet.add(Long.valueOf(parseLong));
                edit.putString("calendarEventIds", JoinUtils.join(hashSet, ","));
                // Both keys use the new calendar event id, linking it to the afisha event and to
                // the venue (0 when no place is set).
                edit.putLong("eventId" + parseLong, j);
                edit.putLong("placeId" + parseLong, j2);
                edit.apply();
                ContentValues contentValues = new ContentValues();
                contentValues.put("minutes", Long.valueOf(this.planEvent.eventSeanceId));
                contentValues.put("event_id", Long.valueOf(parseLong));
                contentValues.put("method", Integer.valueOf(1));
                new WeakQueryHandler(this.planEvent.getApplicationContext(), this.planEvent.queryHandler)
                        .startInsert(PlanEvent.REQUEST_DATE, null, CalendarContract.Reminders.CONTENT_URI, contentValues);
                // calendarEvent must already be non-null here; it takes the new id before it is
                // returned in the result intent.
                this.planEvent.calendarEvent.id = parseLong;
                this.planEvent.calendarEvent.reminderMinutes = this.planEvent.eventSeanceId;
                Intent intent = new Intent();
                intent.putExtra("calendarEvent", this.planEvent.calendarEvent);
                this.planEvent.setResult(Activity.RESULT_OK, intent);
                Toast.makeText(this.planEvent, R.string.plan_event_success, Toast.LENGTH_LONG).show();
                this.planEvent.supportFinishAfterTransition();
                return;
            }
            // A null URI means no row was inserted.
            Toast.makeText(this.planEvent, R.string.plan_event_fail, Toast.LENGTH_LONG).show();
        }
    }
}
