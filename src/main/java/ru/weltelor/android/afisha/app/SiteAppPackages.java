/*
 * Maps service ids to app package names through an instance initializer run at each construction.
 * NEWS, WEATHER and EXCHANGE share one package, and ids without an entry give null.
 */
package ru.weltelor.android.afisha.app;

import java.util.HashMap;

/**
 * Пакеты приложений для разделов сайтов.
 */
final class SiteAppPackages extends HashMap<Long, String> {
    {
        put(ServiceIds.NEWS, "ru.weltelor.android.news.r29");
        put(ServiceIds.WEATHER, "ru.weltelor.android.news.r29");
        put(ServiceIds.EXCHANGE, "ru.weltelor.android.news.r29");
        put(ServiceIds.JOB, "ru.weltelor.android.job.r29");
        put(ServiceIds.AUTO, "ru.weltelor.android.auto.r29");
        put(ServiceIds.BOARD, "ru.weltelor.android.board.r29");
        put(ServiceIds.AFISHA, "ru.weltelor.android.afisha.r29");
    }
}
