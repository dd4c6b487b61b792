package ru.weltelor.android.afisha.app.catalog;

import java.util.List;

import ru.weltelor.android.afisha.app.catalog.tasks.TypesLoaderCallback;

/**
 * Определяет действия при обновлении данных типов.
 * <p/>
 *
 * @see CatalogLoader
 * @see ru.weltelor.android.afisha.app.catalog.tasks.TypesLoader
 * @see TypesLoaderCallback
 * @see TypesLoadedEvent
 */
public final class TypesCallbackImpl implements TypesLoaderCallback {

    final CatalogLoader owner;

    /**
     * Создает экземпляр объекта.
     *
     * @param owner Каталог {@link #owner}
     */
    public TypesCallbackImpl(CatalogLoader owner) {
        super();
        this.owner = owner;
    }

    /**
     * <ol>Сбрасывает указатель задачи {@link CatalogLoader#typesTask}</ol>
     * <ol>Транслирует событие замены данных {@link TypesLoadedEvent} с ошибкой</ol>
     *
     * @param errorCode Код ошибки
     */
    @Override
    public final void onError(long errorCode) {
        // Cleared before notifying so that an observer can start a new load from its update.
        owner.typesTask = null;
        // Observable ignores notifyObservers unless setChanged was called first.
        owner.typesObservable.setChanged();
        // Null data marks the failure; onLoaded passes error code 0 instead.
        owner.typesObservable.notifyObservers(new TypesLoadedEvent(owner, null, errorCode));
    }

    /**
     * <ol>Сбрасывает указатель задачи {@link CatalogLoader#typesTask}</ol>
     * <ol>Транслирует событие замены данных {@link TypesLoadedEvent}</ol>
     *
     * @param types Загруженные типы
     */
    @Override
    public final void onLoaded(List types) {
        owner.typesTask = null;
        owner.typesObservable.setChanged();
        owner.typesObservable.notifyObservers(new TypesLoadedEvent(owner, types, 0));
    }
}
