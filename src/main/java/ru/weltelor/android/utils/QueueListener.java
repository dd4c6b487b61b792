package ru.weltelor.android.utils;

/**
 * События загрузки файлов
 */
public interface QueueListener {
    /** Очередь сброшена: пришло событие по файлу, которого нет в очереди */
    void onQueueReset();

    /** Все загрузки из очереди завершены */
    void onQueueFinished();
}
