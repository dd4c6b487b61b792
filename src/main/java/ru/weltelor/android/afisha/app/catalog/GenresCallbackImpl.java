package ru.weltelor.android.afisha.app.catalog;

import java.util.Map;

import ru.weltelor.android.afisha.app.catalog.tasks.GenresLoaderCallback;

/**
 * Определяет действия при обновлении данных жанров.
 * <p/>
 *
 * @see CatalogLoader
 * @see ru.weltelor.android.afisha.app.catalog.tasks.GenresLoader
 * @see GenresLoaderCallback
 * @see GenresLoadedEvent
 */
public final class GenresCallbackImpl implements GenresLoaderCallback {

    final CatalogLoader owner;

    /**
     * Создает экземпляр объекта.
     *
     * @param owner Каталог {@link #owner}
     */
    public GenresCallbackImpl(CatalogLoader owner) {
        super();
        this.owner = owner;
    }

    /**
     * <ol>Сбрасывает указатель задачи {@link CatalogLoader#genresTask}</ol>
     * <ol>Транслирует событие замены данных {@link GenresLoadedEvent} с ошибкой</ol>
     *
     * @param errorCode Код ошибки
     */
    @Override
    public final void onError(long errorCode) {
        // Cleared before notifying so that an observer can start a new load from its update.
        owner.genresTask = null;
        // Observable ignores notifyObservers unless setChanged was called first.
        owner.genresObservable.setChanged();
        // Null data marks the failure; onLoaded passes error code 0 instead.
        owner.genresObservable.notifyObservers(new GenresLoadedEvent(owner, null, errorCode));
    }

    /**
     * <ol>Сбрасывает указатель задачи {@link CatalogLoader#genresTask}</ol>
     * <ol>Транслирует событие замены данных {@link GenresLoadedEvent}</ol>
     *
     * @param genres Загруженные жанры
     */
    @Override
    public final void onLoaded(Map genres) {
        owner.genresTask = null;
        owner.genresObservable.setChanged();
        owner.genresObservable.notifyObservers(new GenresLoadedEvent(owner, genres, 0));
    }
}
