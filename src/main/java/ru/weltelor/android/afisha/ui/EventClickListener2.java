/*
 * Callback for a tap on a calendar event, with its adapter position.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.events.CalendarEvent;

public interface EventClickListener2 {
    void onEventClick(CalendarEvent event, int i);
}
