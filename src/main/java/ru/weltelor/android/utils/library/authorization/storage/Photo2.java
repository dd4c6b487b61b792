package ru.weltelor.android.utils.library.authorization.storage;

/**
 * Объект фотографии
 */
public final class Photo2 {
    /**
     * Ширина
     */
    public long width;

    /**
     * Высота
     */
    public long height;

    /**
     * Размер
     */
    public long size;

    /**
     * MIME тип
     */
    public String mime;

    /**
     * URL фотографии
     */
    public String url;
}
