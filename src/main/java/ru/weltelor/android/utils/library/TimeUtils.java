package ru.weltelor.android.utils.library;

/**
 * Текущее время.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * @return текущее время в миллисекундах
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
