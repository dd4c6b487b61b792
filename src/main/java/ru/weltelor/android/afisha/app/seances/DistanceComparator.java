/*
 * Orders VenueEntry objects by how far each entry's venue lies from a point fixed at construction,
 * nearest first, using GeoUtils.distance. Venues without a valid location sort after those that
 * have one. Two venues without a location compare as equal.
 */
package ru.weltelor.android.afisha.app.seances;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.Comparator;

import ru.weltelor.android.afisha.util.GeoUtils;

/**
 * @class Сравнение площадок по расстоянию
 */
public final class DistanceComparator implements Comparator
{
   /**
    * Текущее местоположение
    */
   private LatLng origin;

   /**
    * Создает новый компаратор площадок
    * @param location текущее местоположение
    */
   public DistanceComparator(final Location location)
   {
      // The latitude and longitude are read once into a LatLng, so later changes to the Location
      // object do not affect the ordering.
      final double lat = location.getLatitude();
      final double lon = location.getLongitude();

      this.origin = new LatLng(lat, lon);
   }

   @Override
   public final int compare(final Object one, final Object another)
   {
      final Venue lObject = ((VenueEntry)one).venue;
      final Venue rObject = ((VenueEntry)another).venue;

      // Example: if only the right venue has a location, the left one returns 1 and goes after it.
      // If neither has one, this block is skipped.
      if (lObject.hasLocation() || rObject.hasLocation())
      {
         if (lObject.hasLocation() == false)
            return 1;
         else if (rObject.hasLocation() == false)
            return -1;
         else
         {
            final double distanceBetween = GeoUtils.distance(origin, lObject.location) - GeoUtils.distance(origin, rObject.location);

            if (distanceBetween < 0)
               return -1;
            else if (distanceBetween > 0)
               return 1;
         }
      }

      // Reached when neither venue has a location or both distances are exactly equal.
      return 0;
   }
}
