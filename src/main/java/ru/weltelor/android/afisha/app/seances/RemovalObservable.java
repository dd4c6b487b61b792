package ru.weltelor.android.afisha.app.seances;

import java.util.Observable;

/**
 * @class Владелец наблюдателей события загрузки
 */
public final class RemovalObservable extends Observable
{
   /**
    * Владелец
    */
   final PlaceRepository owner;

   /**
    * Конструктор
    * @param owner владелец
    */
   public RemovalObservable(final PlaceRepository owner)
   {
      this.owner = owner;
   }

   /**
    * Declared in this package so RemovalNotifier can call the otherwise protected setChanged.
    */
   @Override
   protected final void setChanged()
   {
      super.setChanged();
   }
}
