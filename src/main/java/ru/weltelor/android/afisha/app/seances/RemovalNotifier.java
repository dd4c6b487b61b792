package ru.weltelor.android.afisha.app.seances;

import java.util.List;

import ru.weltelor.android.afisha.app.loader.EventSeancesCallback;

/**
 * @class Обработчик результата загрузки списка
 */
final class RemovalNotifier implements EventSeancesCallback
{
   /**
    * Владелец
    */
   final PlaceRepository owner;

   /**
    * Конструктор
    * @param owner владелец
    */
   RemovalNotifier(final PlaceRepository owner)
   {
      this.owner = owner;
   }

   RemovalNotifier(final PlaceRepository owner, final byte marker)
   {
      this(owner);
   }

   /**
    * The callback's last argument becomes the event's base time and the first becomes timestamp2.
    * Items are null on error.
    */
   @Override
   public final void onError(final long timestamp, final int position, final long timestamp2)
   {
      // The task for this position is removed before observers run, so a listener reacting to the
      // event finds none recorded.
      owner.seancesTasks.remove(position);
      owner.placeStore.setChanged();
      owner.placeStore.notifyObservers(new ItemRemovedEvent(owner, timestamp, null, position, timestamp2));
   }

   /**
    * Success is signalled by a base time of 0.
    */
   @Override
   public final void onLoaded(final long timestamp, final List items, final int position)
   {
      owner.seancesTasks.remove(position);
      // setChanged is required first, or notifyObservers sends nothing.
      owner.placeStore.setChanged();
      owner.placeStore.notifyObservers(new ItemRemovedEvent(owner, timestamp, items, position, 0));
   }
}
