/*
 * Writes one debug line per task result delivered to an observer, naming the observable's class
 * and the result's class and code.
 */
package ru.weltelor.android.afisha.util;

import android.util.Log;

import java.util.Observable;

import ru.weltelor.android.utils.library.tasks.TaskResult;

/**
 * Отладочный журнал результатов задач, приходящих наблюдателям.
 */
public final class ObserverLog {
    private ObserverLog() {
    }

    /**
     * A null observable leaves the source blank, and a null result prints as null.
     */
    public static void log(String tag, Observable observable, TaskResult result) {
        Log.d(tag, "update from " + (observable == null ? "" : observable.getClass().getSimpleName())
                + ": " + (result == null ? "null" : result.getClass().getSimpleName() + " " + result.code));
    }
}
