package ru.weltelor.android.afisha.app.seances;

import ru.weltelor.android.utils.library.common.TimeStamped;

/**
 * Carries a loaded place together with its favorite flag, with the given error code.
 */
public final class PlaceEvent extends TimeStamped
{
    final PlaceRepository repository;
    public Venue place;
    public boolean favorite;

    public PlaceEvent(PlaceRepository repository, Venue place, boolean favorite, long errorCode)
    {
        super(errorCode);
        this.repository = repository;
        this.place = place;
        this.favorite = favorite;
    }
}
