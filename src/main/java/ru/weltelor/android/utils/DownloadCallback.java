package ru.weltelor.android.utils;

/**
 * Callback для получения информации о ходе выгрузки файлов
 */
public interface DownloadCallback {
    /**
     * Файл загружен
     * @param key Полный путь к файлу
     */
    void onFileReady(String key);

    /**
     * Произошла ошибка при загрузке файла
     * @param key Полный путь к файлу или null, если файла нет в очереди
     */
    void onFileError(String key);
}
