package ru.weltelor.android.afisha.app.catalog;

import java.util.List;

import ru.weltelor.android.utils.library.common.TimeStamped;

/**
 * Событие загрузки групп.
 */
public final class GroupsLoadedEvent extends TimeStamped {

    final CatalogLoader owner;

    /**
     * {@code null}, если обновление данных завершилось неудачей.
     */
    public List groups;

    /**
     * @param groups Загруженные данные (см {@link CatalogCache#getGroups})
     * @param errorCode Код ошибки, 0 при успехе
     */
    public GroupsLoadedEvent(CatalogLoader owner, List groups, long errorCode) {
        // errorCode goes to TimeStamped. groups is null when loading failed.
        super(errorCode);
        this.owner = owner;
        this.groups = groups;
    }
}
