package ru.weltelor.android.afisha.app.seances;

import java.util.List;

import ru.weltelor.android.utils.library.common.TimeStamped;

/**
 * @class Событие с результатом загрузки списка для позиции
 */
public final class ItemRemovedEvent extends TimeStamped
{
   private long timestamp2;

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
    * @param timestamp2 значение из обратного вызова
    * @param items      загруженный список
    * @param position   позиция элемента
    * @param timestamp  время ошибки, 0 при успехе
    */
   public ItemRemovedEvent(final PlaceRepository owner, final long timestamp2, final List items, final int position, final long timestamp)
   {
      // The base time holds the error time from the callback, or 0 for a successful load, so 0
      // marks success.
      super(timestamp);
      this.owner = owner;
      // Holds the callback's first timestamp argument, a value separate from the base time.
      this.timestamp2 = timestamp2;
      this.items = items;
      this.position = position;
   }
}
