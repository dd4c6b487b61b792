package ru.weltelor.android.afisha.app.catalog;

import java.util.Map;

import ru.weltelor.android.utils.library.common.TimeStamped;

/**
 * Событие загрузки жанров.
 */
public final class GenresLoadedEvent extends TimeStamped {

    final CatalogLoader owner;

    /**
     * {@code null}, если обновление данных завершилось неудачей.
     */
    public Map genres;

    /**
     * @param genres Загруженные данные (см {@link CatalogCache#getGenres})
     * @param errorCode Код ошибки, 0 при успехе
     */
    public GenresLoadedEvent(CatalogLoader owner, Map genres, long errorCode) {
        // errorCode goes to TimeStamped. genres is null when loading failed.
        super(errorCode);
        this.owner = owner;
        this.genres = genres;
    }
}
