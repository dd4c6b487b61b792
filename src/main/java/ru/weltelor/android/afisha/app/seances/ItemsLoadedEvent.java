package ru.weltelor.android.afisha.app.seances;

import java.util.List;

import ru.weltelor.android.utils.library.common.Coded;

/**
 * @class Событие со списком элементов
 */
public final class ItemsLoadedEvent extends Coded
{
   /**
    * Список элементов
    */
   public List items;

   /**
    * Владелец
    */
   final PlaceRepository owner;

   /**
    * Конструктор
    * @param owner    владелец
    * @param events   список элементов
    */
   public ItemsLoadedEvent(final PlaceRepository owner, final List events)
   {
      // The code passed to Coded is always 0 for this event, and the list is stored without
      // copying.
      super(0);
      this.owner = owner;
      this.items = events;
   }
}
