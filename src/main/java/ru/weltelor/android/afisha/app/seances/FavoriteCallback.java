/*
 * Reports the outcome of a favorite change for an id to observers of the repository's
 * favoriteObservable as a FavoriteEvent. onFavoriteChanged sends code 0 and onFavoriteError sends
 * the given code.
 */
package ru.weltelor.android.afisha.app.seances;

/**
 * The name is fully qualified because the loader interface has the same simple name as this class.
 */
public final class FavoriteCallback implements ru.weltelor.android.afisha.app.loader.FavoriteCallback
{
    final PlaceRepository repository;

    public FavoriteCallback(PlaceRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public final void onFavoriteChanged(long id)
    {
        repository.favoriteObservable.setChanged();
        repository.favoriteObservable.notifyObservers(new FavoriteEvent(repository, id, 0));
    }

    @Override
    public final void onFavoriteError(long id, int code)
    {
        repository.favoriteObservable.setChanged();
        repository.favoriteObservable.notifyObservers(new FavoriteEvent(repository, id, code));
    }
}
