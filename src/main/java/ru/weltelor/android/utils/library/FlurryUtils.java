package ru.weltelor.android.utils.library;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Отчеты в Flurry
 */
public final class FlurryUtils {

    /**
     * Логгирует произвольное действие с возможностью указания нескольких значений
     *
     * @param eventName Имя события
     * @param params    Дополнительные данные
     */
    public static void logEvent(String eventName, Map params) {
        // Null params logs the event without parameters; an empty map still goes through the call
        // with parameters.
        if (params != null) {
            FlurryAgent.logEvent(eventName, params);
        } else {
            FlurryAgent.logEvent(eventName);
        }
    }

    /**
     * Вызов из всех Activity, чтобы засчитывались переходы
     *
     * @param activityContext Контекст активити
     * @return Всегда true
     */
    public static boolean logActivityOpened(Context activityContext) {
        Map params = new HashMap();
        // Only the simple class name is logged, so activities with the same name in different
        // packages are counted together.
        params.put("Activity Name", activityContext.getClass().getSimpleName());
        FlurryAgent.logEvent("Activity opened", params);
        return true;
    }
}
