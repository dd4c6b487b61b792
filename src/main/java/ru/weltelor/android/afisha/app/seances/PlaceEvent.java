package ru.weltelor.android.afisha.app.seances;

import ru.weltelor.android.utils.library.common.TimeStamped;

/**
 * Carries a loaded place together with its favorite flag, stamped with the given timestamp.
 */
public final class PlaceEvent extends TimeStamped
{
    final PlaceRepository repository;
    public Venue place;
    public boolean favorite;

    public PlaceEvent(PlaceRepository repository, Venue place, boolean favorite, long timestamp)
    {
        super(timestamp);
        this.repository = repository;
        this.place = place;
        this.favorite = favorite;
    }
}
