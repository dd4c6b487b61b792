package ru.weltelor.android.afisha.app.seances;

import java.util.List;

import ru.weltelor.android.utils.library.common.TimeStamped;

/**
 * @class Событие с результатом загрузки списка для позиции
 */
public final class ItemRemovedEvent extends TimeStamped
{
   private long eventId;

   /**
    * Позиция элемента
    */
   public int position;

   /**
    * Загруженный список
    */
   public List items;

   /**
    * Владелец
    */
   final PlaceRepository owner;

   /**
    * Конструктор
    * @param owner      владелец
    * @param eventId    идентификатор события из обратного вызова
    * @param items      загруженный список
    * @param position   позиция элемента
    * @param errorCode  код ошибки, 0 при успехе
    */
   public ItemRemovedEvent(final PlaceRepository owner, final long eventId, final List items, final int position, final long errorCode)
   {
      // The error code from the callback, or 0 for a successful load.
      super(errorCode);
      this.owner = owner;
      this.eventId = eventId;
      this.items = items;
      this.position = position;
   }
}
