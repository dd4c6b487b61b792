/*
 * Observable for sorted place lists. The setChanged override lets PlacesCallback, in the same
 * package, call this protected method.
 */
package ru.weltelor.android.afisha.app.seances;

import java.util.Observable;

public final class PlacesObservable extends Observable
{
    final PlaceRepository repository;

    public PlacesObservable(PlaceRepository repository)
    {
        this.repository = repository;
    }

    @Override
    protected final void setChanged()
    {
        super.setChanged();
    }
}
