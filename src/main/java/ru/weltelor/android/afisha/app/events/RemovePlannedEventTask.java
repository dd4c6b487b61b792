/*
 * A Runnable that, when run, removes the stored records of one calendar event id through the
 * storage's CalendarEventPrefs.
 */
package ru.weltelor.android.afisha.app.events;

import java.util.Collections;

/**
 * Удаляет из хранилища записи одного события календаря.
 */
public final class RemovePlannedEventTask implements Runnable {
    private final PlannedEventStorage storage;
    private final long calendarEventId;

    public RemovePlannedEventTask(PlannedEventStorage storage, long calendarEventId) {
        this.storage = storage;
        this.calendarEventId = calendarEventId;
    }

    @Override
    public final void run() {
        // The id is wrapped in a one-element list, so removeEvents gets a batch of one.
        storage.prefs.removeEvents(Collections.singletonList(Long.valueOf(calendarEventId)));
    }
}
