package ru.weltelor.android.utils.library;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Утилиты для управления датами и временем <br>
 * Избавляет от избыточного создания экземпляров форматов и не требует явного дублирования паттернов
 */
public final class DateUtils {
    /** Русская локаль */
    public static final Locale russianLocale = new Locale("ru", "RU");

    /* ---------------------------------------------------------------------------------------------------------------------------- */
    /* PATTERNS */

    /**
     * ISO 8601: yyyy-MM-dd'T'HH:mm:ssZ
     */
    private static String isoPattern = "yyyy-MM-dd'T'HH:mm:ssZ";

    /** Pattern для {@link #dateFormat} */
    private static String datePattern = "dd-MM-yyyy";

    /** Pattern для {@link #dateTimeFormat} */
    private static String dateTimePattern = "HH:mm dd.MM";

    /** Pattern для {@link #timeFormat} */
    private static String timePattern = "HH:mm";

    /* ---------------------------------------------------------------------------------------------------------------------------- */
    /* FORMATS */

    /** Формат ISO 8601 */
    private static SimpleDateFormat isoFormat = new SimpleDateFormat(isoPattern);

    /** Формат даты (см. {@link #datePattern} для иинформации об используемом паттерне) */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);

    /** Формат даты-времени (см. {@link #dateTimePattern} для иинформации об используемом паттерне) */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(dateTimePattern);

    /** Формат только времени (см. {@link #timePattern} для иинформации об используемом паттерне) */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat(timePattern);

    /* ---------------------------------------------------------------------------------------------------------------------------- */
    /* API */

    /**
     * Получает количество секунд, прошедшее от 1970г.
     * @param ct Время в виде GregorianCalendar
     * @return Количество секунд
     */
    public static long toUnixSeconds(GregorianCalendar ct) {
        // Integer division truncates toward zero: 1999 ms gives 1, and -1500 ms gives -1.
        return ct.getTimeInMillis() / 1000;
    }

    /**
     * Получает строку о времени в формате паттерна
     * @param mDate Время
     * @param pattern Паттерн даты
     * @return Строку о времени
     */
    public static String format(GregorianCalendar mDate, String pattern) {
        // Builds a new format on every call with the default locale and time zone; the cached
        // formats of this class are not used.
        return new SimpleDateFormat(pattern).format(mDate.getTime());
    }

    /**
     * Получает локализованную строку о времени в формате паттерна. Если локаль не поддерживается, то используется
     * локаль по умолчанию
     * @param mDate Время
     * @param pattern Паттерн даты
     * @param desiredLocale Желаемая локаль
     * @return Локализованную строку
     */
    public static String formatLocalized(GregorianCalendar mDate, String pattern, Locale desiredLocale) {
        // The locale counts as supported only if it is equal to one of the available locales. An
        // unsupported one falls back to the default locale, not to russianLocale.
        final Collection supportedLocales = Arrays.asList(Locale.getAvailableLocales());
        boolean locSupported = supportedLocales.contains(desiredLocale);
        SimpleDateFormat format = locSupported ? new SimpleDateFormat(pattern, desiredLocale) : new SimpleDateFormat(pattern);
        return format.format(mDate.getTime());
    }

    /** @return Текущее время */
    public static GregorianCalendar now() {
        // The current time in the default time zone and locale.
        return new GregorianCalendar();
    }

    /**
     * Преобразует время из формата Unix в время
     * @param sec Количество секунд, прошедшее с 1970
     * @return Время
     */
    public static GregorianCalendar fromUnixSeconds(long sec) {
        GregorianCalendar result = new GregorianCalendar();
        // No overflow check: the multiplication wraps for an absolute sec value above about
        // 9.2e15. For example, 1 second gives 1000 ms.
        long msec = sec * 1000;
        result.setTimeInMillis(msec);
        return result;
    }
}
