package ru.weltelor.android.afisha.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import ru.weltelor.android.afisha.r29.R;

/**
 * Календарь устройства: права, даты событий на весь день, подписи напоминаний.
 */
public final class AfishaUtils {
    public static final String[] CALENDAR_PERMISSIONS = new String[]{
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    private static final long DAY = 24L * 60L * 60L * 1000L;

    private AfishaUtils() {
    }

    public static boolean hasCalendarPermissions(Context context) {
        for (String permission : CALENDAR_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasCalendarAccess(Context context) {
        return hasCalendarPermissions(context);
    }

    public static void clearTime(Calendar calendar) {
        DayUtils.truncateToDay(calendar);
    }

    /**
     * All-day events are stored at midnight UTC. Returns local midnight of the same date, e.g.
     * 2020-03-05 00:00 UTC gives 5 March 00:00 in the device zone.
     */
    public static Calendar allDayToCalendar(long utcMillis) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(utcMillis);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return local;
    }

    public static Calendar toDayCalendar(long utcMillis) {
        return allDayToCalendar(utcMillis);
    }

    public static Calendar toLocalCalendar(long utcMillis) {
        return allDayToCalendar(utcMillis);
    }

    /**
     * Calendar days from the day of from to the day of to: 0 for the same day, 1 for the next,
     * negative for earlier days. The times of day do not count.
     */
    public static long daysBetween(Date from, Date to) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        DayUtils.truncateToDay(start);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        DayUtils.truncateToDay(end);
        // Rounding absorbs the hour that a daylight saving change adds or takes.
        return Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (double) DAY);
    }

    /**
     * A whole number of days, hours or minutes, e.g. 15 gives "15 минут", 60 "1 час", 2880
     * "2 дня".
     */
    public static String formatMinutes(Resources resources, int minutes) {
        if (minutes != 0 && minutes % (24 * 60) == 0) {
            int days = minutes / (24 * 60);
            return resources.getQuantityString(R.plurals.reminder_days, days, days);
        } else if (minutes != 0 && minutes % 60 == 0) {
            int hours = minutes / 60;
            return resources.getQuantityString(R.plurals.reminder_hours, hours, hours);
        }
        return resources.getQuantityString(R.plurals.reminder_minutes, minutes, minutes);
    }

    /**
     * "За 15 минут".
     */
    public static String formatReminder(Resources resources, long minutes) {
        return resources.getString(R.string.reminder_before, formatMinutes(resources, (int) minutes));
    }

    /**
     * "Напомнить за 15 минут до начала".
     */
    public static String formatExpandedReminder(Resources resources, long minutes) {
        return resources.getString(R.string.reminder_before_expanded, formatMinutes(resources, (int) minutes));
    }

    /**
     * The reminder of an all-day event counts back from its midnight start: 900 minutes is the
     * day before at 09:00, -600 the same day at 10:00.
     */
    public static String formatAllDayReminder(Resources resources, long minutes) {
        long days = minutes > 0 ? (minutes + 24 * 60 - 1) / (24 * 60) : 0;
        long timeOfDay = days * 24 * 60 - minutes;
        String time = String.format("%02d:%02d", timeOfDay / 60, timeOfDay % 60);
        if (days == 0) {
            return resources.getString(R.string.reminder_all_day_same, time);
        }
        return resources.getString(R.string.reminder_all_day_before,
                resources.getQuantityString(R.plurals.reminder_days, (int) days, (int) days), time);
    }
}
