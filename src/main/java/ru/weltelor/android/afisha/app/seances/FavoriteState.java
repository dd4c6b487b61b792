/*
 * Result of PlaceRepository.getFavoriteStatus: found means the provider returned a row, and
 * favorite means its favorite column equalled 1. Both start false.
 */
package ru.weltelor.android.afisha.app.seances;

public final class FavoriteState
{
    final PlaceRepository repository;
    public boolean found;
    public boolean favorite;

    public FavoriteState(PlaceRepository repository)
    {
        this.repository = repository;
        found = false;
        favorite = false;
    }
}
