/*
 * Observable whose setChanged override opens it to same-package callbacks; notifyObservers
 * delivers only after setChanged.
 */
package ru.weltelor.android.afisha.app.catalog;

import java.util.Observable;

/**
 * Делает {@link #setChanged} доступным в пакете.
 */
public final class GroupsObservable extends Observable {

    final CatalogLoader owner;

    public GroupsObservable(CatalogLoader owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected final void setChanged() {
        super.setChanged();
    }
}
