package ru.weltelor.android.utils.library;

import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Упрощения для {@link AsyncTask}
 */
public final class AsyncTaskUtils {
    /**
     * Полифилл для {@code executeOnExecutor}, где в AsyncTask еще нет параллельности
     * @param task AsyncTask для запуска
     * @param params Параметры
     */
    @SafeVarargs
    public static void execute(@NonNull AsyncTask task, Object... params) {
        // Before API 11 plain execute is used. From API 11 on, the thread pool executor lets tasks
        // run in parallel rather than one after another.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            task.execute(params);
        } else {
            //noinspection unchecked
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }

    /**
     * @param task Инстанс AsyncTask для проверки
     * @return true, если задача запущена и не была отменена
     */
    public static boolean isRunning(@Nullable AsyncTask task) {
        // PENDING and FINISHED count as not running, and so does a running task after cancel.
        return task != null &&
                task.getStatus().equals(AsyncTask.Status.RUNNING) &&
                !task.isCancelled();
    }
}
