package ru.weltelor.android.afisha.view.calendar.util;

import java.util.Calendar;

/**
 * Сравнение дат календаря.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /**
     * Same year and day of year. A null on either side gives false.
     */
    public static boolean isSameDay(Calendar one, Calendar another) {
        return one != null && another != null
                && one.get(Calendar.ERA) == another.get(Calendar.ERA)
                && one.get(Calendar.YEAR) == another.get(Calendar.YEAR)
                && one.get(Calendar.DAY_OF_YEAR) == another.get(Calendar.DAY_OF_YEAR);
    }
}
