/*
 * Receives the result of the task started by PlaceRepository.loadPlaceSeances and clears the
 * repository's placeSeancesTask. It then publishes a PlaceSeancesEvent on seancesObservable,
 * carrying the loaded list and code 0 on success.
 */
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
     * On error the event has null places and carries the error code.
     */
    @Override
    public final void onError(long errorCode)
    {
        // The task is cleared before notifying, so observers already see that no place-seances
        // task is held.
        repository.placeSeancesTask = null;
        repository.seancesObservable.setChanged();
        repository.seancesObservable.notifyObservers(new PlaceSeancesEvent(repository, null, errorCode));
    }

    @Override
    public final void onLoaded(List places)
    {
        repository.placeSeancesTask = null;
        repository.seancesObservable.setChanged();
        repository.seancesObservable.notifyObservers(new PlaceSeancesEvent(repository, places, 0));
    }
}
