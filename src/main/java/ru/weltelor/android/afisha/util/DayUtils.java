package ru.weltelor.android.afisha.util;

import java.util.Calendar;

/**
 * Операции с днями календаря.
 */
public final class DayUtils {
    private DayUtils() {
    }

    /**
     * Sets the time of day to midnight, in place.
     */
    public static void truncateToDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
