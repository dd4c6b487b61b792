/*
 * Observable for favorite changes. The setChanged override lets FavoriteCallback, in the same
 * package, call this protected method.
 */
package ru.weltelor.android.afisha.app.seances;

import java.util.Observable;

public final class FavoriteObservable extends Observable
{
    final PlaceRepository repository;

    public FavoriteObservable(PlaceRepository repository)
    {
        this.repository = repository;
    }

    @Override
    protected final void setChanged()
    {
        super.setChanged();
    }
}
