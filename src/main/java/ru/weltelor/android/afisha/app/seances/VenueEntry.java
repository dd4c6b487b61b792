package ru.weltelor.android.afisha.app.seances;

import java.util.List;

/**
 * @class Сущность-обертка списка событий
 */
public final class VenueEntry implements ListItem
{
   /**
    * Площадка
    */
   public Venue venue;

   /**
    * Список событий
    */
   public List events;

   /**
    * Leaves venue and events null, and callers fill the public fields directly.
    */
   public VenueEntry()
   {
      // nothing to do
   }

   /**
    * Создает новую сущность-обертку для сеансов на площадке
    * @param venue  площадка
    * @param events список
    */
   public VenueEntry(final Venue venue, final List events)
   {
      // The events list is stored as given, not copied.
      this.venue = venue;
      this.events = events;
   }
}
