/*
 * Forwards the result of a favorites-removal task to observers of the repository's
 * collectionObservable as a CollectionEvent holding the affected items. onRemoved sends code 0 and
 * onRemoveError sends the given reason.
 */
package ru.weltelor.android.afisha.app.seances;

import java.util.Collection;

import ru.weltelor.android.afisha.app.loader.RemoveFavoritesCallback;

public final class CollectionCallback implements RemoveFavoritesCallback
{
    final PlaceRepository repository;

    public CollectionCallback(PlaceRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public final void onRemoved(Collection collection)
    {
        // setChanged must come first, because java.util.Observable skips notifyObservers while its
        // changed flag is clear.
        repository.collectionObservable.setChanged();
        repository.collectionObservable.notifyObservers(new CollectionEvent(repository, collection, 0));
    }

    @Override
    public final void onRemoveError(Collection collection, int reason)
    {
        repository.collectionObservable.setChanged();
        repository.collectionObservable.notifyObservers(new CollectionEvent(repository, collection, reason));
    }
}
