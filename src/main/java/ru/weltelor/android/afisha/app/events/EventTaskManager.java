/*
 * Starts and cancels three kinds of background AsyncTask: single-event loads kept per type key in
 * a SparseArray, one digest load, and a pair of list loads for ids 1 and 2. Each load method
 * starts work only when AsyncTaskUtils reports that no matching task is running, and returns
 * whether it started. Each cancel method first calls the api with a matching tag or id, then calls
 * cancel(false), so a running doInBackground is not interrupted. The three notifier objects are
 * created once in the constructor and exposed through getters.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.AsyncTask;
import android.util.SparseArray;

import ru.weltelor.android.afisha.api.events.EventsDigestRequest;
import ru.weltelor.android.afisha.app.ContentFilterParams;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.events.tasks.DigestParams;
import ru.weltelor.android.afisha.app.events.tasks.DigestTask;
import ru.weltelor.android.afisha.app.events.tasks.EventLoadTask;
import ru.weltelor.android.afisha.app.events.tasks.EventParams;
import ru.weltelor.android.afisha.app.events.tasks.EventsLoadParams;
import ru.weltelor.android.afisha.app.events.tasks.EventsLoadTask;
import ru.weltelor.android.utils.library.AsyncTaskUtils;

/**
 * Запускает и отменяет фоновые загрузки событий, дайджеста и списков.
 */
public final class EventTaskManager {
    protected EventsDigestRequest api;

    protected EventsNotifier eventCallbacks;
    protected FiltersNotifier digestCallbacks;
    protected PlacesNotifier detailCallbacks;

    /**
     * Задачи загрузки событий, по ключу типа.
     */
    protected SparseArray eventTasks;

    protected EventsLoadTask digestTask;
    protected DigestTask firstListTask;
    protected DigestTask secondListTask;

    protected EventsListenerRelay digestListener;

    protected EventsMerger listCallback;

    public EventTaskManager(final EventsDigestRequest api) {
        // Initial capacity 2. Storing a new task under a type replaces the previous entry for that
        // type.
        this.eventTasks = new SparseArray(2);

        this.api = api;

        this.eventCallbacks = new EventsNotifier(this);
        this.digestCallbacks = new FiltersNotifier(this);
        this.detailCallbacks = new PlacesNotifier(this);
    }

    private boolean isEventLoading(final int type) {
        return AsyncTaskUtils.isRunning((AsyncTask) this.eventTasks.get(type));
    }

    public final EventsNotifier getEventCallbacks() {
        return this.eventCallbacks;
    }

    /**
     * Отменяет загрузку события.
     *
     * @param type Тип события.
     */
    public final void cancelEvent(final int type) {
        if (isEventLoading(type)) {
            // Builds the tag by appending the type, so type 2 gives "Afisha_Events_Event2"; the
            // api is called before the task is cancelled.
            this.api.dispatch("Afisha_Events_Event" + type);
            ((EventLoadTask) this.eventTasks.get(type)).cancel(false);
        }
    }

    /**
     * Запускает загрузку события, если загрузка с тем же типом ещё не идёт.
     *
     * @param eventId Идентификатор события.
     * @param type Тип события.
     * @return {@code true} если загрузка запущена, {@code false} - иначе.
     */
    public final boolean loadEvent(final long eventId, final int type) {
        boolean result = false;

        if (!isEventLoading(type)) {
            final EventLoadTask eventTask = new EventLoadTask();
            // Each event task gets its own EventRemovalRelay, which refers back to this manager.
            eventTask.execute(new EventParams(this.api, new EventRemovalRelay(this), eventId, type));
            // The task is recorded only after execute, under the same type key that isEventLoading
            // and cancelEvent look up.
            this.eventTasks.put(type, eventTask);
            result = true;
        }

        return result;
    }

    /**
     * Начинает загрузку дайджеста, если она ещё не идёт.
     *
     * @return {@code true} если загрузка запущена, {@code false} - иначе.
     */
    public final boolean loadDigest(final ContentFilterParams filter, final TimeFilterParams days) {
        boolean result = false;

        if (!AsyncTaskUtils.isRunning(digestTask)) {
            // A new relay is made for each digest run, so each run has its own listener object.
            this.digestListener = new EventsListenerRelay(this);
            this.digestTask = new EventsLoadTask();
            this.digestTask.execute(new EventsLoadParams(this.api, this.digestListener, filter, days));
            result = true;
        }

        return result;
    }

    public final FiltersNotifier getDigestCallbacks() {
        return this.digestCallbacks;
    }

    public final PlacesNotifier getDetailCallbacks() {
        return this.detailCallbacks;
    }

    /**
     * Определяет, идёт ли загрузка списков.
     *
     * @return true - идёт, false - иначе.
     */
    public final boolean isListLoading() {
        return AsyncTaskUtils.isRunning(firstListTask) || AsyncTaskUtils.isRunning(secondListTask);
    }

    public final boolean isDigestLoading() {
        return AsyncTaskUtils.isRunning(digestTask);
    }

    public final boolean loadLists() {
        boolean result = false;

        if (!isListLoading()) {
            this.firstListTask = new DigestTask();
            this.secondListTask = new DigestTask();
            // Both list tasks share one EventsMerger, built with a TypeIdList holding 1 and 2, the
            // same ids the two tasks are started with below.
            this.listCallback = new EventsMerger(this, new TypeIdList(this)
            );
            this.firstListTask.execute(new DigestParams(this.api, this.listCallback, 1));
            this.secondListTask.execute(new DigestParams(this.api, this.listCallback, 2));
            result = true;
        }

        return result;
    }

    /**
     * Отменяет текущую загрузку списков.
     */
    public final void cancelLists() {
        // Each task is checked separately, so cancelling still works when only one of the two is
        // running.
        if (AsyncTaskUtils.isRunning(this.firstListTask)) {
            this.api.loadDigest(1);
            this.firstListTask.cancel(false);
        }
        if (AsyncTaskUtils.isRunning(this.secondListTask)) {
            this.api.loadDigest(2);
            this.secondListTask.cancel(false);
        }
    }

    /**
     * Отменяет текущую загрузку дайджеста.
     */
    public final void cancelDigest() {
        if (AsyncTaskUtils.isRunning(digestTask)) {
            // The digest tag has no type suffix because only one digest task exists at a time.
            this.api.dispatch("Afisha_Events_Events");
            digestTask.cancel(false);
        }
    }
}
