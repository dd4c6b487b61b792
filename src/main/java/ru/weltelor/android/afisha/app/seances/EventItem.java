package ru.weltelor.android.afisha.app.seances;

import java.util.List;

import ru.weltelor.android.afisha.app.events.Event;

/**
 * @class Сущность списка событий
 */
public final class EventItem implements ListItem
{
   /**
    * Событие
    */
   public Event event;

   /**
    * Площадки
    */
   public List venues;
}
