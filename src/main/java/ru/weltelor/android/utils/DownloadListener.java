package ru.weltelor.android.utils;

import ru.weltelor.android.utils.library.mcc.api.file.FileInfo;

/**
 * Called from DownloadManager.update and ProgressTracker. Progress is measured in 1/360 parts of
 * the file length, not in percent.
 */
public interface DownloadListener {
    /**
     * Загрузка файла не удалась
     * @param fullPath - путь к файлу или null, если файла нет в очереди
     */
    void onStart(String fullPath);

    /**
     * Файл загружен. К этому моменту необходимо обработать результат (отобразить)
     * @param fullPath - путь к файлу
     * @param fileInfo - данные о файле
     */
    void onComplete(String fullPath, FileInfo fileInfo);

    /**
     * Получена информация о загрузке файла
     * @param fullPath - путь к файлу
     * @param progress - прогресс загрузки от 0 до 360
     */
    void onProgress(String fullPath, int progress);
}
