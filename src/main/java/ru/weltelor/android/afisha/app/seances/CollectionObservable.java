/*
 * Observable for removal results. Overriding setChanged lets package callbacks such as
 * CollectionCallback call this protected method.
 */
package ru.weltelor.android.afisha.app.seances;

import java.util.Observable;

public final class CollectionObservable extends Observable
{
    final PlaceRepository repository;

    public CollectionObservable(PlaceRepository repository)
    {
        this.repository = repository;
    }

    @Override
    protected final void setChanged()
    {
        super.setChanged();
    }
}
