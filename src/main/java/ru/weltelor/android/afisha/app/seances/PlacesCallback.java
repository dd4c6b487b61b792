/*
 * Receives the list ordered by the SortListTask that PlaceRepository.loadPlaces starts, and
 * publishes it on placesObservable as an ItemsLoadedEvent after setting the changed flag.
 */
package ru.weltelor.android.afisha.app.seances;

import java.util.List;

import ru.weltelor.android.afisha.app.loader.SortCallback;

final class PlacesCallback implements SortCallback
{
    final PlaceRepository repository;

    PlacesCallback(PlaceRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public final void onSorted(List sortedPlaces)
    {
        repository.placesObservable.setChanged();
        repository.placesObservable.notifyObservers(new ItemsLoadedEvent(repository, sortedPlaces));
    }
}
