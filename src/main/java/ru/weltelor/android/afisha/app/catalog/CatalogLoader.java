/*
 * Starts and cancels the three background catalog requests for groups, types and genres, and
 * exposes one Observable per kind. Each load method creates a fresh callback and task and executes
 * it with the shared api. The matching callback class clears the task field and notifies the
 * observable with a loaded event. Each cancel method acts only while its task is reported running.
 */
package ru.weltelor.android.afisha.app.catalog;

import ru.weltelor.android.afisha.api.common.CommonRequest;
import ru.weltelor.android.afisha.app.catalog.tasks.GenresLoader;
import ru.weltelor.android.afisha.app.catalog.tasks.GenresLoaderParams;
import ru.weltelor.android.afisha.app.catalog.tasks.GroupsLoader;
import ru.weltelor.android.afisha.app.catalog.tasks.GroupsLoaderParams;
import ru.weltelor.android.afisha.app.catalog.tasks.TypesLoader;
import ru.weltelor.android.afisha.app.catalog.tasks.TypesLoaderParams;
import ru.weltelor.android.utils.library.AsyncTaskUtils;

/**
 * {@link GroupsLoader}, {@link TypesLoader}, {@link GenresLoader}, поддержка их отмены, {@link GroupsObservable}, {@link TypesObservable}, {@link GenresObservable}
 */
public final class CatalogLoader {

    /**
     * Shared by all three tasks and used to dispatch the request name on cancel.
     */
    protected CommonRequest api;

    protected GroupsLoader groupsTask;

    /**
     * Replaced on every load, so each task reports to its own callback instance.
     */
    protected GroupsCallbackImpl groupsCallback;

    protected GroupsObservable groupsObservable;

    protected TypesLoader typesTask;

    protected TypesCallbackImpl typesCallback;

    protected TypesObservable typesObservable;

    protected GenresLoader genresTask;

    protected GenresCallbackImpl genresCallback;

    protected GenresObservable genresObservable;

    /**
     * @param api Запросы к серверу
     */
    public CatalogLoader(CommonRequest api) {
        super();
        this.api = api;
        // Created once here, so observers added through the getters keep receiving events across
        // repeated loads.
        groupsObservable = new GroupsObservable(this);
        typesObservable = new TypesObservable(this);
        genresObservable = new GenresObservable(this);
    }

    public final GroupsObservable getGroupsObservable() {
        return groupsObservable;
    }

    public final TypesObservable getTypesObservable() {
        return typesObservable;
    }

    public final GenresObservable getGenresObservable() {
        return genresObservable;
    }

    //region Groups
    /**
     * @return boolean Задача запущена (да/нет).
     * Возможно уже выполняется (не перезапускается)
     */
    public final boolean loadGroups() {
        // Prevents a second concurrent groups request. The callback is created first because it
        // goes into the task parameters.
        if (!AsyncTaskUtils.isRunning(groupsTask)) {
            groupsCallback = new GroupsCallbackImpl(this);
            groupsTask = new GroupsLoader();
            //noinspection unchecked
            groupsTask.execute(new GroupsLoaderParams(api, groupsCallback));
            return true;
        }
        return false;
    }

    public final void cancelGroups() {
        if (AsyncTaskUtils.isRunning(groupsTask)) {
            // The request name goes to api.dispatch first. cancel(false) then marks the task
            // cancelled without interrupting a background step already in progress.
            api.dispatch("Afisha_Common_Groups");
            groupsTask.cancel(false);
        }
    }
    //endregion Groups

    //region Types
    /**
     * @return boolean Задача запущена (да/нет).
     * Возможно уже выполняется (не перезапускается)
     */
    public final boolean loadTypes() {
        // Same guard as loadGroups, for types: a running task is left alone and false is returned.
        if (!AsyncTaskUtils.isRunning(typesTask)) {
            typesCallback = new TypesCallbackImpl(this);
            typesTask = new TypesLoader();
            //noinspection unchecked
            typesTask.execute(new TypesLoaderParams(api, typesCallback));
            return true;
        }
        return false;
    }

    public final void cancelTypes() {
        if (AsyncTaskUtils.isRunning(typesTask)) {
            // Same order as cancelGroups, with the types request name.
            api.dispatch("Afisha_Common_Types");
            typesTask.cancel(false);
        }
    }
    //endregion Types

    //region Genres
    /**
     * @return boolean Задача запущена (да/нет).
     * Возможно уже выполняется (не перезапускается)
     */
    public final boolean loadGenres() {
        // Same guard as loadGroups, for genres.
        if (!AsyncTaskUtils.isRunning(genresTask)) {
            genresCallback = new GenresCallbackImpl(this);
            genresTask = new GenresLoader();
            //noinspection unchecked
            genresTask.execute(new GenresLoaderParams(api, genresCallback));
            return true;
        }
        return false;
    }

    public final void cancelGenres() {
        if (AsyncTaskUtils.isRunning(genresTask)) {
            // Same order as cancelGroups, with the genres request name.
            api.dispatch("Afisha_Common_Genres");
            genresTask.cancel(false);
        }
    }
    //endregion Genres
}
