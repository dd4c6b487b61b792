/*
 * Completion callback for ServicesLoader.startLoading: clears the loader's task, then notifies its
 * observable with the loader's cachedValue instead of an event object.
 */
package ru.weltelor.android.utils.library.mcc.config;

import ru.weltelor.android.utils.library.mcc.async.BackgroundActionListener;

/**
 * Слушатель событий.
 */
public final class ServicesLoadListener implements BackgroundActionListener {

    final ServicesLoader owner;

    public ServicesLoadListener(ServicesLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinished() {
        owner.task = null;
        owner.observable.setChanged();
        owner.observable.notifyObservers(owner.cachedValue);
    }
}
