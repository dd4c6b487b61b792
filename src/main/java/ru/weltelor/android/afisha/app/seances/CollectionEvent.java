/*
 * Carries the items given to CollectionCallback and a code passed to Coded's constructor: 0 after
 * a successful removal, otherwise the error reason.
 */
package ru.weltelor.android.afisha.app.seances;

import java.util.Collection;

import ru.weltelor.android.utils.library.common.Coded;

public final class CollectionEvent extends Coded
{
    final PlaceRepository repository;
    public Collection items;

    public CollectionEvent(PlaceRepository repository, Collection items, int code)
    {
        super(code);
        this.repository = repository;
        this.items = items;
    }
}
