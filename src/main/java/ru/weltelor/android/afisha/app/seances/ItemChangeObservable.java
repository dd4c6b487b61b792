/*
 * Observable tied to a PlaceRepository. setChanged is overridden in this package so that classes
 * here, such as FavoriteNotifier, can mark it changed before notifyObservers.
 */
package ru.weltelor.android.afisha.app.seances;

import java.util.Observable;

/**
 * @class Владелец наблюдателей
 */
public final class ItemChangeObservable extends Observable
{
   /**
    * Владелец
    */
   final PlaceRepository owner;

   /**
    * Конструктор
    * @param owner владелец
    */
   public ItemChangeObservable(final PlaceRepository owner)
   {
      this.owner = owner;
   }

   @Override
   protected final void setChanged()
   {
      super.setChanged();
   }
}
