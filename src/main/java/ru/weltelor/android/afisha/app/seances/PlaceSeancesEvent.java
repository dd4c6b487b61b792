package ru.weltelor.android.afisha.app.seances;

import java.util.List;

import ru.weltelor.android.utils.library.common.TimeStamped;

/**
 * On error places is null and the timestamp field carries the place id; on success the timestamp
 * is 0.
 */
public final class PlaceSeancesEvent extends TimeStamped
{
    final PlaceRepository repository;
    public List places;

    public PlaceSeancesEvent(PlaceRepository repository, List places, long timestamp)
    {
        super(timestamp);
        this.repository = repository;
        this.places = places;
    }
}
