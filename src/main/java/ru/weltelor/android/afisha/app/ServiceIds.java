package ru.weltelor.android.afisha.app;

import java.util.Map;

/**
 * Идентификаторы сервисов сайта и их таблицы: страницы, пакеты приложений, разделы.
 * Ключи таблиц - Long, поэтому и идентификаторы long.
 */
public final class ServiceIds {
    public static final long PORTAL = 1L;
    public static final long NEWS = 2L;
    public static final long WEATHER = 3L;
    public static final long EXCHANGE = 4L;
    public static final long JOB = 5L;
    public static final long AUTO = 6L;
    public static final long REALTY = 7L;
    public static final long BOARD = 8L;
    public static final long AFISHA = 9L;

    public static final Map<Long, String> URLS = new SiteUrls();

    public static final Map<Long, String> APP_PACKAGES = new SiteAppPackages();

    /**
     * Раздел, который открывается в приложении сервиса.
     */
    public static final Map<Long, String> APP_URIS = new SiteSectionNames();

    private ServiceIds() {
    }
}
