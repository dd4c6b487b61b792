/*
 * Observable for place-seances results. The setChanged override lets PlaceSeancesCallback, in the
 * same package, call this protected method.
 */
package ru.weltelor.android.afisha.app.seances;

import java.util.Observable;

public final class SeancesObservable extends Observable
{
    final PlaceRepository repository;

    public SeancesObservable(PlaceRepository repository)
    {
        this.repository = repository;
    }

    @Override
    protected final void setChanged()
    {
        super.setChanged();
    }
}
