/*
 * Turns the screen's current choices into a calendar provider row and writes it asynchronously.
 * onMenuItemClick first checks that seances are loaded and that a place and a seance are chosen,
 * then getStartTime merges the chosen date with the seance time. The same values go into a
 * ContentValues for the provider and into the calendarEvent object kept on the activity, so the
 * screen's copy matches what was sent. The write goes through a WeakQueryHandler that reports to
 * eventView.queryHandler.
 */
package ru.weltelor.android.afisha;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.view.MenuItem;
import android.widget.Toast;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.events.CalendarEvent;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.WeakQueryHandler;

/**
 * Adds the chosen seance to the device calendar. It updates the existing entry when calendarEvent
 * has a provider id and inserts a new one otherwise. The result arrives at queryCallback.
 */
final class AddToCalendarMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final PlanEvent eventView;

    AddToCalendarMenuItemClickListener(PlanEvent eventView) {
        this.eventView = eventView;
    }

    // Selected date combined with the hour and minute of the chosen seance
    private long getStartTime(TimeZone zone) {
        // The three-argument constructor leaves hour, minute, second and millisecond at zero, so
        // only the seance hour and minute are added below.
        Calendar calendar = new GregorianCalendar(eventView.date.get(Calendar.YEAR),
                eventView.date.get(Calendar.MONTH), eventView.date.get(Calendar.DAY_OF_MONTH));
        calendar.setTimeZone(zone);
        // Without a seance time the entry starts at midnight of the chosen date, though
        // onMenuItemClick never calls this with a null eventTime.
        if (eventView.eventTime != null) {
            try {
                Calendar time = new GregorianCalendar();
                // Only the hour and minute of the parsed value are kept and its date part is
                // dropped; a parsed time of 19:30 gives a start of 19:30:00 on the chosen date.
                time.setTimeInMillis(PlanEvent.timeFormat.parse(eventView.eventTime).getTime());
                calendar.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            } catch (ParseException e) {
                // An unparseable time is only logged, and the start stays at midnight of the
                // chosen date.
                e.printStackTrace();
            }
        }
        return calendar.getTimeInMillis();
    }

    @Override
    @SuppressLint("ShowToast")
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled;
        // With no seance list yet the click is reported as unhandled, and no message is shown.
        if (eventView.seancesAdapter == null) {
            handled = false;
        } else if (eventView.place == null) {
            // Each failed check shows a long toast and returns false, so the menu click counts as
            // unhandled.
            App.getToastManager().showToast(Toast.makeText(eventView, R.string.plan_place_not_selected, Toast.LENGTH_LONG), 0);
            handled = false;
        } else if (eventView.eventTime == null) {
            App.getToastManager().showToast(Toast.makeText(eventView, R.string.plan_seance_not_selected, Toast.LENGTH_LONG), 0);
            handled = false;
        } else {
            // The device's default zone is used both to build the start time and as eventTimezone,
            // so the two agree.
            TimeZone zone = TimeZone.getDefault();
            long start = getStartTime(zone);
            // The calendar entry lasts two hours
            long end = start + 7200000L;
            String location;
            if (eventView.place != null) {
                location = eventView.place.title;
            } else {
                location = "";
            }
            // Keys are CalendarContract.Events column names; allDay 0 marks a timed entry and
            // hasAlarm 1 marks the entry as having an alarm.
            ContentValues values = new ContentValues();
            values.put("dtstart", Long.valueOf(start));
            values.put("dtend", Long.valueOf(end));
            values.put("allDay", Integer.valueOf(0));
            values.put("title", eventView.event.title);
            values.put("eventLocation", location);
            values.put("description", eventView.eventTitle);
            values.put("eventTimezone", zone.getID());
            // selectedCalendar must be set by this point, because its id chooses the calendar that
            // receives the row.
            values.put("calendar_id", Long.valueOf(eventView.selectedCalendar.id));
            values.put("hasAlarm", Integer.valueOf(1));
            // availability 0 is the calendar provider's busy value.
            values.put("availability", Integer.valueOf(0));
            // An entry with a nonzero provider id already exists, so its row is updated by _id; a
            // null entry or an id of 0 leads to an insert.
            if (eventView.calendarEvent != null && eventView.calendarEvent.id != 0) {
                eventView.calendarEvent.title = eventView.event.title;
                eventView.calendarEvent.location = location;
                eventView.calendarEvent.startTime = start;
                eventView.calendarEvent.endTime = end;
                eventView.calendarEvent.description = eventView.eventTitle;
                eventView.calendarEvent.calendarId = eventView.selectedCalendar.id;
                eventView.calendarEvent.allDay = false;
                // The entry's fields are overwritten before the update completes, so the screen
                // holds the new values while the write is still pending.
                new WeakQueryHandler(eventView.getApplicationContext(), eventView.queryHandler)
                        .startUpdate(PlanEvent.REQUEST_PLACE, null, CalendarContract.Events.CONTENT_URI, values, "_id=?",
                        new String[]{String.valueOf(eventView.calendarEvent.id)});
            } else {
                // selfAttendeeStatus 1 is the provider's accepted status, and it is set only when
                // a row is inserted.
                values.put("selfAttendeeStatus", Integer.valueOf(1));
                // The new CalendarEvent has no provider id yet; only its fields are filled from
                // the values sent.
                eventView.calendarEvent = new CalendarEvent();
                eventView.calendarEvent.title = eventView.event.title;
                eventView.calendarEvent.location = location;
                eventView.calendarEvent.startTime = start;
                eventView.calendarEvent.endTime = end;
                eventView.calendarEvent.description = eventView.eventTitle;
                eventView.calendarEvent.calendarId = eventView.selectedCalendar.id;
                eventView.calendarEvent.allDay = false;
                new WeakQueryHandler(eventView.getApplicationContext(), eventView.queryHandler)
                        .startInsert(PlanEvent.REQUEST_EVENT, null, CalendarContract.Events.CONTENT_URI, values);
            }
            // True means the write was started, not that it succeeded; the outcome arrives later
            // on the handler.
            handled = true;
        }
        return handled;
    }
}
