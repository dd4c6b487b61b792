package ru.weltelor.android.afisha.app.seances;

import java.util.List;

import ru.weltelor.android.utils.library.common.TimeStamped;

/**
 * On error places is null and errorCode is set; on success errorCode is 0.
 */
public final class PlaceSeancesEvent extends TimeStamped
{
    final PlaceRepository repository;
    public List places;

    public PlaceSeancesEvent(PlaceRepository repository, List places, long errorCode)
    {
        super(errorCode);
        this.repository = repository;
        this.places = places;
    }
}
