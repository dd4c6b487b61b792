/*
 * Turns the result of an asynchronous calendar query into CalendarEvent objects for a
 * CalendarEventsFragment. Each cursor row is copied into an event and then the cursor is closed.
 * The app's event info is pruned to the ids just read. The fragment's adapter is then refilled
 * before the fragment shows its list or its empty state.
 */
package ru.weltelor.android.afisha.ui;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.events.CalendarEvent;
import ru.weltelor.android.afisha.util.EmptyQueryCallback;

final class CalendarLoaderCallbacks extends EmptyQueryCallback {
    final CalendarEventsFragment fragment;

    CalendarLoaderCallbacks(CalendarEventsFragment calendarEventsFragment) {
        fragment = calendarEventsFragment;
    }

    @Override
    public final void onQueryComplete(int token, Cursor cursor) {
        boolean allDay = false;
        List<CalendarEvent> newEvents = new ArrayList();
        List<Long> ids = new ArrayList();
        // A null or empty cursor still runs the steps below: ids stays empty, so keepOnlyEvents
        // gets an empty list and showEmpty is called.
        if (cursor != null && cursor.moveToFirst()) {
            // Column indexes are looked up once before the loop, so the query must project these
            // names; a missing column gives -1.
            int colId = cursor.getColumnIndex("_id");
            int colTitle = cursor.getColumnIndex("title");
            int colLocation = cursor.getColumnIndex("eventLocation");
            int colDescription = cursor.getColumnIndex("description");
            int colStart = cursor.getColumnIndex("dtstart");
            int colEnd = cursor.getColumnIndex("dtend");
            int colCalendar = cursor.getColumnIndex("calendar_id");
            int colAllDay = cursor.getColumnIndex("allDay");
            do {
                CalendarEvent event = new CalendarEvent();
                event.id = cursor.getLong(colId);
                event.title = cursor.getString(colTitle);
                event.location = cursor.getString(colLocation);
                event.description = cursor.getString(colDescription);
                event.startTime = cursor.getLong(colStart);
                event.endTime = cursor.getLong(colEnd);
                event.calendarId = cursor.getLong(colCalendar);
                // The allDay column is an integer, and only the value 1 counts as all-day; 0 or
                // any other number gives false.
                if (cursor.getInt(colAllDay) == 1) {
                    allDay = true;
                } else {
                    allDay = false;
                }
                event.allDay = allDay;
                newEvents.add(event);
                ids.add(Long.valueOf(event.id));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // Pruning uses the ids of the rows just read, so stored event info for events no longer in
        // the calendar is dropped before the list is shown.
        App.getEventsInfo().keepOnlyEvents(ids);
        fragment.adapter.setEvents(newEvents);
        fragment.adapter.notifyDataSetChanged();
        if (newEvents.size() > 0) {
            fragment.showList();
        } else {
            fragment.showEmpty();
        }
    }
}
