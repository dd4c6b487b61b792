/*
 * Turns observer updates and load results into one-line debug log entries and maps a few load
 * error codes to readable names. log and logUpdate pass straight to logEvent, so all three write
 * the same line.
 */
package ru.weltelor.android.afisha.util;

import android.util.Log;

import java.util.Observable;

import ru.weltelor.android.utils.library.common.TimeStamped;

/**
 * Отладочный журнал уведомлений наблюдателям.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, Observable observable, TimeStamped data) {
        logEvent(tag, observable, data);
    }

    public static void logUpdate(String tag, Observable observable, TimeStamped data) {
        logEvent(tag, observable, data);
    }

    /**
     * A null data is logged as such.
     */
    public static void logEvent(String tag, Observable observable, TimeStamped data) {
        // A null observable leaves the source blank. Otherwise the data's class name is followed
        // by its errorCode.
        Log.d(tag, "update from " + (observable == null ? "" : observable.getClass().getSimpleName())
                + ": " + (data == null ? "null" : data.getClass().getSimpleName() + " " + data.errorCode));
    }

    /**
     * On success the error text is dropped. On failure a null error prints as null through string
     * concatenation.
     */
    public static void logResult(String tag, String source, boolean success, String error) {
        Log.d(tag, "result from " + source + ": " + (success ? "ok" : "failed " + error));
    }

    /**
     * Name of a load error code, or defaultName for a code without one.
     */
    public static String errorName(long code, String defaultName) {
        // Codes 5 and 6 share one name. Any code not listed here, such as 0, falls through to
        // defaultName.
        if (code == -1L) {
            return "unknown error";
        } else if (code == -2L) {
            return "service unavailable";
        } else if (code == 5L || code == 6L) {
            return "event not found";
        } else if (code == 7L) {
            return "place not found";
        }
        return defaultName;
    }
}
