/*
 * Carries the id whose favorite state changed and a Coded code, which is 0 when FavoriteCallback
 * reports success.
 */
package ru.weltelor.android.afisha.app.seances;

import ru.weltelor.android.utils.library.common.Coded;

public final class FavoriteEvent extends Coded
{
    final PlaceRepository repository;
    public long id;

    public FavoriteEvent(PlaceRepository repository, long id, int code)
    {
        super(code);
        this.repository = repository;
        this.id = id;
    }
}
