/*
 * Loads favourite places in the background by querying the content provider's places with the
 * selection favorite = 1. The resulting rows are decoded into a List of Venue through
 * PlaceRepository.readVenues. A positive placeId narrows the query to that place's URI and yields
 * a list of zero or one venue; otherwise every favourite is returned. FavoritesLoaderCallbacks
 * creates instances through the protected constructors.
 */
package ru.weltelor.android.afisha.app.seances;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.provider.EventsContract;
import ru.weltelor.android.utils.library.common.IdGenerator;
import ru.weltelor.android.utils.library.common.ResultLoader;

/**
 * @class Асинхронный загрузчик избранных или конкретного избранного
 */
public final class FavoritesLoader extends ResultLoader
{
   /**
    * ID загрузки всех результатов
    */
   public static final int LOADER_ALL = IdGenerator.nextId();

   /**
    * ID загрузки одной площадки
    */
   public static final int LOADER_PLACE = IdGenerator.nextId();

   /**
    * ID одной площадки, если загружаем через LOADER_PLACE
    */
   private long placeId;

   @Override
   public final Object loadInBackground()
   {
      final List list;

      // A placeId of 0 or below selects the all-favourites branch, including the default 0 left by
      // the one-argument constructor.
      if (placeId > 0)
      {
         list = new ArrayList();

         App.getSeancesApi();

         final Uri placeUri = ContentUris.withAppendedId(EventsContract.PLACES_URI, placeId);
         final Cursor cursor = App.getInstance().getContentResolver().query(placeUri, null,
               "favorite = 1", null, null);

         final List venues = PlaceRepository.readVenues(cursor);
         // Anything other than exactly one row yields no venue, so the list stays empty. Example:
         // a place that is not a favourite matches no rows and gives an empty list.
         final Venue venue = (venues.size() == 1) ? (Venue) venues.get(0) : null;

         // The cursor is closed only after readVenues has consumed it. The null check covers a
         // query that returned no cursor.
         if (cursor != null)
            cursor.close();

         if (venue != null)
            list.add(venue);
      }
      else
      {
         App.getSeancesApi();

         final Cursor cursor = App.getInstance().getContentResolver().query(EventsContract.PLACES_URI, null,
               "favorite = 1", null, null);

         // Here the list from readVenues is returned as it is, with no limit on its size.
         list = PlaceRepository.readVenues(cursor);

         if (cursor != null)
            cursor.close();
      }

      return list;
   }

   /**
    * Конструктор
    */
   protected FavoritesLoader(final Context context)
   {
      super(context);
   }

   /**
    * Конструктор
    */
   protected FavoritesLoader(final Context context, final long placeId)
   {
      super(context);
      this.placeId = placeId;
   }
}
