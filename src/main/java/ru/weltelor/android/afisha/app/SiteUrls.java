/*
 * Maps nine service ids to site page URLs, filled by an instance initializer on each construction.
 * Ids without an entry give null from get.
 */
package ru.weltelor.android.afisha.app;

import java.util.HashMap;

/**
 * Страницы сайтов.
 */
final class SiteUrls extends HashMap<Long, String> {
    {
        put(ServiceIds.PORTAL, "http://city.example/");
        put(ServiceIds.NEWS, "http://city.example/text/newsline/");
        put(ServiceIds.WEATHER, "http://city.example/weather/");
        put(ServiceIds.EXCHANGE, "http://dengi.city.example/exchange/");
        put(ServiceIds.JOB, "http://city.example/job/");
        put(ServiceIds.AUTO, "http://auto.city.example/car/");
        put(ServiceIds.REALTY, "http://dom.city.example/realty/");
        put(ServiceIds.BOARD, "http://city.example/baraholka/");
        put(ServiceIds.AFISHA, "http://afisha.city.example/afisha/");
    }
}
