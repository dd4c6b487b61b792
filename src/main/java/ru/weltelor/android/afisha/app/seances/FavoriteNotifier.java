/*
 * Receives the result of loading one place for a PlaceRepository and republishes it to the
 * repository's favoriteStore observers as a PlaceEvent. Both callbacks first clear
 * owner.placeTask, then call setChanged before notifyObservers, because an Observable notifies
 * only after setChanged.
 */
package ru.weltelor.android.afisha.app.seances;

import ru.weltelor.android.afisha.app.loader.PlaceLoadCallback;

/**
 * @class Обработчик результата загрузки площадки
 */
final class FavoriteNotifier implements PlaceLoadCallback
{
   /**
    * Владелец
    */
   final PlaceRepository owner;

   /**
    * Конструктор
    * @param owner владелец
    */
   FavoriteNotifier(final PlaceRepository owner)
   {
      this.owner = owner;
   }

   /**
    * The marker argument is ignored; this behaves exactly like the one-argument constructor.
    */
   FavoriteNotifier(final PlaceRepository owner, final byte marker)
   {
      this(owner);
   }

   @Override
   public final void onError(final long placeId)
   {
      owner.placeTask = null;
      owner.favoriteStore.setChanged();
      // On error the event carries no place, removed as false, and the failed placeId. On success
      // the id slot is 0 and the place travels instead.
      owner.favoriteStore.notifyObservers(new PlaceEvent(owner, null, false, placeId));
   }

   @Override
   public final void onLoaded(final Venue place, final boolean removed)
   {
      owner.placeTask = null;
      owner.favoriteStore.setChanged();
      owner.favoriteStore.notifyObservers(new PlaceEvent(owner, place, removed, 0));
   }
}
