/*
 * Describes a venue with its ids, texts, halls and an optional map position. It converts to and
 * from a Bundle with flat keys: hall N is stored under "hallN_id", "hallN_name" and
 * "hallN_show3d", plus a "hallCount". The location is not written to the Bundle, so a venue
 * rebuilt from toBundle has a null location and hasLocation returns false. equals and hashCode
 * cover every field, halls included.
 */
package ru.weltelor.android.afisha.app.seances;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import ru.weltelor.android.afisha.util.GeoUtils;

/**
 * @class Площадка
 */
public final class Venue
{
   /**
    * ID площадки
    */
   public long venueId;

   /**
    * ID типа сеансов
    */
   public long typeId;

   /**
    * Список залов
    */
   public ArrayList halls;

   /**
    * Заголовок
    */
   public String title = "";

   /**
    * Описание площадки
    */
   public String description = "";

   /**
    * Адрес площадки
    */
   public String address = "";

   /**
    * Телефоны
    */
   public String phones = "";

   /**
    * Подряпись для шаринга
    */
   public String share = "";

   /**
    * Геолокация площадки
    */
   public LatLng location;

   /**
    * Создает пустую площадку
    * @param venueId ID площадки
    */
   public Venue(final long venueId)
   {
      this.venueId = venueId;
      // halls starts as an empty list, because toBundle reads its size without a null check.
      this.halls = new ArrayList();
   }

   /**
    * Создает площадку по бандл аргументам
    * @param arguments бандл аргументы
    */
   public Venue(final Bundle arguments)
   {
      // Missing keys give 0 for the ids. Bundle.getString returns null for a missing key, which
      // replaces the "" defaults with null; this is why equals and hashCode guard every string.
      venueId = arguments.getLong("id", 0);
      typeId = arguments.getLong("typeId", 0);
      title = arguments.getString("title");
      description = arguments.getString("description");
      address = arguments.getString("address");
      phones = arguments.getString("phones");
      share = arguments.getString("share");

      // Example: with hallCount 2, halls are read from the "hall0_*" and "hall1_*" keys. A missing
      // count gives an empty list.
      final int hallCount = arguments.getInt("hallCount", 0);
      halls = new ArrayList(hallCount);

      final String hallPrefix = "hall";
      for (int i = 0; i < hallCount; i++)
         halls.add(new Hall(arguments, hallPrefix + i));
   }

   /**
    * Сериализует параметры площадки в новые бандл-аргументы
    * @return бандл аргументы
    */
   public final Bundle toBundle()
   {
      final Bundle arguments = new Bundle();

      arguments.putLong("id", venueId);
      arguments.putLong("typeId", typeId);
      arguments.putString("title", title);
      arguments.putString("description", description);
      arguments.putString("address", address);
      arguments.putString("phones", phones);
      arguments.putString("share", share);

      // The count is written so the Bundle constructor knows how many hall prefixes to read back.
      final int hallCount = halls.size();
      arguments.putInt("hallCount", hallCount);

      // каждый зал записывается с ключами вида hallN_*
      final String hallPrefix = "hall";
      for (int i = 0; i < hallCount; i++)
      {
         final Hall hall = (Hall) halls.get(i);
         final String key = hallPrefix + i;

         // Each hall's three keys are gathered in a temporary Bundle and merged with putAll. The
         // keys carry the index, so halls do not overwrite one another.
         final Bundle hallArguments = new Bundle();
         hallArguments.putLong(key + "_id", hall.hallId);
         hallArguments.putString(key + "_name", hall.name);
         hallArguments.putBoolean(key + "_show3d", hall.hasThreeD);
         arguments.putAll(hallArguments);
      }

      return arguments;
   }

   /**
    * Возвращает истину, если площадка содержит валидную геолокацию
    * @return существование геолокации
    */
   public final boolean hasLocation()
   {
      // A null location and coordinates rejected by GeoUtils.isValid both count as having no
      // location.
      return location != null && GeoUtils.isValid(location.latitude, location.longitude);
   }

   @Override
   public boolean equals(final Object o)
   {
      if (this == o)
         return true;
      if (o == null || getClass() != o.getClass())
         return false;

      Venue venue = (Venue) o;

      if (venueId != venue.venueId)
         return false;
      if (typeId != venue.typeId)
         return false;
      if (address != null ? !address.equals(venue.address) : venue.address != null)
         return false;
      if (description != null ? !description.equals(venue.description) : venue.description != null)
         return false;
      // Halls are compared position by position, so the same halls in a different order are
      // unequal.
      if (halls != null)
      {
         if (halls.size() != venue.halls.size())
            return false;

         for (int i = 0; i < halls.size(); i++)
            if (!halls.get(i).equals(venue.halls.get(i)))
               return false;
      }
      else if (venue.halls != null)
         return false;

      if (phones != null ? !phones.equals(venue.phones) : venue.phones != null)
         return false;
      if (title != null ? !title.equals(venue.title) : venue.title != null)
         return false;
      if (share != null ? !share.equals(venue.share) : venue.share != null)
         return false;

      return location != null ? location.equals(venue.location) : venue.location == null;
   }

   @Override
   public int hashCode()
   {
      int result = (int) (venueId ^ (venueId >>> 32));
      result = 31 * result + (int) (typeId ^ (typeId >>> 32));
      result = 31 * result + (title != null ? title.hashCode() : 0);
      result = 31 * result + (description != null ? description.hashCode() : 0);
      result = 31 * result + (address != null ? address.hashCode() : 0);
      result = 31 * result + (phones != null ? phones.hashCode() : 0);
      result = 31 * result + (share != null ? share.hashCode() : 0);

      // Hall hashes are summed, which ignores order. Equal venues still hash alike, because equal
      // lists give equal sums.
      int ai = 0;
      if (halls != null)
         for (Object o : halls)
         {
            final Hall hall = (Hall) o;
            ai += hall.hashCode();
         }
      result = 31 * result + ai;
      result = 31 * result + (location != null ? location.hashCode() : 0);
      return result;
   }
}
