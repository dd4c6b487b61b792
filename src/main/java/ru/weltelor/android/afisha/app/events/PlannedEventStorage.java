package ru.weltelor.android.afisha.app.events;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Хранилище запланированных событий: записи {@link CalendarEventPrefs}, изменяемые по очереди
 * в фоновом потоке.
 */
public final class PlannedEventStorage {
    final CalendarEventPrefs prefs;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public PlannedEventStorage(CalendarEventPrefs prefs) {
        this.prefs = prefs;
    }

    /**
     * Tasks run one at a time in the order submitted.
     */
    public final void submit(Runnable task) {
        executor.execute(task);
    }
}
