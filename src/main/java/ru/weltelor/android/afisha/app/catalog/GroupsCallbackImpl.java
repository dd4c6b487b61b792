package ru.weltelor.android.afisha.app.catalog;

import java.util.List;

import ru.weltelor.android.afisha.app.catalog.tasks.GroupsLoaderCallback;

/**
 * Определяет действия при обновлении данных групп.
 * <p/>
 *
 * @see CatalogLoader
 * @see ru.weltelor.android.afisha.app.catalog.tasks.GroupsLoader
 * @see GroupsLoaderCallback
 * @see GroupsLoadedEvent
 */
public final class GroupsCallbackImpl implements GroupsLoaderCallback {

    final CatalogLoader owner;

    /**
     * Создает экземпляр объекта.
     *
     * @param owner Базовый объект {@link #owner}
     */
    public GroupsCallbackImpl(CatalogLoader owner) {
        super();
        this.owner = owner;
    }

    /**
     * <ol>Сбрасывает указатель задачи {@link CatalogLoader#groupsTask}</ol>
     * <ol>Транслирует событие замены данных {@link GroupsLoadedEvent} с ошибкой</ol>
     *
     * @param errorCode Код ошибки
     */
    @Override
    public final void onError(long errorCode) {
        // Cleared before notifying so that an observer can start a new load from its update.
        owner.groupsTask = null;
        // Observable ignores notifyObservers unless setChanged was called first.
        owner.groupsObservable.setChanged();
        // Null data marks the failure; onLoaded passes error code 0 instead.
        owner.groupsObservable.notifyObservers(new GroupsLoadedEvent(owner, null, errorCode));
    }

    /**
     * <ol>Сбрасывает указатель задачи {@link CatalogLoader#groupsTask}</ol>
     * <ol>Транслирует событие замены данных {@link GroupsLoadedEvent}</ol>
     *
     * @param groups Загруженные группы
     */
    @Override
    public final void onLoaded(List groups) {
        owner.groupsTask = null;
        owner.groupsObservable.setChanged();
        owner.groupsObservable.notifyObservers(new GroupsLoadedEvent(owner, groups, 0));
    }
}
