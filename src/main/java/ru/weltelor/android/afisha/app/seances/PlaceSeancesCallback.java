package ru.weltelor.android.afisha.app.seances;

import java.util.List;

final class PlaceSeancesCallback implements ru.weltelor.android.afisha.app.loader.PlaceSeancesCallback
{
    final PlaceRepository repository;

    PlaceSeancesCallback(PlaceRepository repository)
    {
        this.repository = repository;
    }

    /**
     * On error the event has null places and carries placeId in its timestamp slot, e.g. place 42
     * gives timestamp 42.
     */
    @Override
    public final void onError(long placeId)
    {
        // Cleared before notifying, so an observer that reads placeSeancesTask sees no task held.
        repository.placeSeancesTask = null;
        repository.seancesObservable.setChanged();
        repository.seancesObservable.notifyObservers(new PlaceSeancesEvent(repository, null, placeId));
    }

    @Override
    public final void onLoaded(List places)
    {
        repository.placeSeancesTask = null;
        repository.seancesObservable.setChanged();
        repository.seancesObservable.notifyObservers(new PlaceSeancesEvent(repository, places, 0));
    }
}
