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
    * The error code goes to the event's errorCode and the event id to its eventId. Items are null
    * on error.
    */
   @Override
   public final void onError(final long eventId, final int position, final long errorCode)
   {
      // The task for this position is removed before observers run, so a listener reacting to the
      // event finds none recorded.
      owner.seancesTasks.remove(position);
      owner.placeStore.setChanged();
      owner.placeStore.notifyObservers(new ItemRemovedEvent(owner, eventId, null, position, errorCode));
   }

   /**
    * Success is signalled by an errorCode of 0.
    */
   @Override
   public final void onLoaded(final long eventId, final List items, final int position)
   {
      owner.seancesTasks.remove(position);
      // setChanged is required first, or notifyObservers sends nothing.
      owner.placeStore.setChanged();
      owner.placeStore.notifyObservers(new ItemRemovedEvent(owner, eventId, items, position, 0));
   }
}
