package ru.weltelor.android.utils.library.mcc.config;

import java.io.File;

/**
 * Интерфейс для создания временного изображения для загрузки на сервер.
 */
public interface ImageCompressor {

    /**
     * Создать временный файл с изображением для загрузки на сервер.
     *
     * @param path файл исходного изображения
     * @return временный файл
     */
    File compressToFile(String path);
}
