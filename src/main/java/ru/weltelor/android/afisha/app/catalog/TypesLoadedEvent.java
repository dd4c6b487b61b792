package ru.weltelor.android.afisha.app.catalog;

import java.util.List;

import ru.weltelor.android.utils.library.common.TimeStamped;

/**
 * Событие загрузки типов.
 */
public final class TypesLoadedEvent extends TimeStamped {

    final CatalogLoader owner;

    /**
     * {@code null}, если обновление данных завершилось неудачей.
     */
    public List types;

    /**
     * @param types Загруженные данные (см {@link CatalogCache#getTypes})
     * @param errorCode Код ошибки, 0 при успехе
     */
    public TypesLoadedEvent(CatalogLoader owner, List types, long errorCode) {
        // errorCode goes to TimeStamped. types is null when loading failed.
        super(errorCode);
        this.owner = owner;
        this.types = types;
    }
}
