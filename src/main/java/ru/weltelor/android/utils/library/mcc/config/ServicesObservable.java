/*
 * Re-declares setChanged so ServicesLoadListener in this package can mark the loader's observable
 * changed before notifying observers.
 */
package ru.weltelor.android.utils.library.mcc.config;

import java.util.Observable;

/**
 * Наблюдатель событий.
 */
public final class ServicesObservable extends Observable {

    final ServicesLoader owner;

    public ServicesObservable(ServicesLoader owner) {
        this.owner = owner;
    }

    @Override
    protected final void setChanged() {
        super.setChanged();
    }
}
