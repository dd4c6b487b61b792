/*
 * Starts background loads of a place, its seances and event seances, hands place lists to a
 * sorting task, and reads or writes place rows through the app's ContentResolver. loadPlace,
 * loadPlaceSeances and loadSeances start a task only when the matching one is not running, and
 * give it the api and a callback that holds this repository. Callbacks such as
 * PlaceSeancesCallback set the changed flag and then notify one of the Observable fields. Cancel
 * methods act only on a running task, calling api.dispatch with a key before cancel(false).
 * savePlace and getFavoriteStatus make their provider calls synchronously on the calling thread.
 */
package ru.weltelor.android.afisha.app.seances;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.util.SparseArray;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.weltelor.android.afisha.api.seances.EventSeancesRequest;
import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.provider.Places;
import ru.weltelor.android.afisha.app.loader.EventSeancesParams;
import ru.weltelor.android.afisha.app.loader.EventSeancesTask;
import ru.weltelor.android.afisha.app.loader.PlaceLoadParams;
import ru.weltelor.android.afisha.app.loader.PlaceLoadTask;
import ru.weltelor.android.afisha.app.loader.PlaceSeancesParams;
import ru.weltelor.android.afisha.app.loader.PlaceSeancesTask;
import ru.weltelor.android.afisha.app.loader.RemoveFavoritesParams;
import ru.weltelor.android.afisha.app.loader.RemoveFavoritesTask;
import ru.weltelor.android.afisha.app.loader.SortListTask;
import ru.weltelor.android.afisha.app.loader.SortParams;
import ru.weltelor.android.utils.library.AsyncTaskUtils;

/**
 * Слой доступа к данным о заведении и проводимых в нём мероприятиях.
 */
public final class PlaceRepository
{
    /**
     * Passed to every load task; the cancel methods give it a cache key through dispatch before
     * they cancel the task.
     */
    protected EventSeancesRequest api;
    protected PlaceLoadTask placeTask;
    protected FavoriteNotifier placeListener;
    protected PlaceSeancesTask placeSeancesTask;
    protected PlaceSeancesCallback placeSeancesListener;
    /**
     * Holds one seances task per scheduleType. loadSeances stores it and it stays after the task
     * finishes, so isRunning decides whether it still blocks a new load. 2 is only the initial
     * capacity.
     */
    protected SparseArray<EventSeancesTask> seancesTasks = new SparseArray<EventSeancesTask>(2);

    protected RemovalObservable placeStore;
    protected ItemChangeObservable favoriteStore;
    /**
     * Each of these is notified by one callback class: PlaceSeancesCallback notifies
     * seancesObservable, PlacesCallback notifies placesObservable, FavoriteCallback notifies
     * favoriteObservable and CollectionCallback notifies collectionObservable.
     */
    protected SeancesObservable seancesObservable;
    protected PlacesObservable placesObservable;
    protected FavoriteObservable favoriteObservable;
    protected CollectionObservable collectionObservable;

    public PlaceRepository(EventSeancesRequest api)
    {
        this.api = api;

        placeStore = new RemovalObservable(this);
        favoriteStore = new ItemChangeObservable(this);
        seancesObservable = new SeancesObservable(this);
        placesObservable = new PlacesObservable(this);
        favoriteObservable = new FavoriteObservable(this);
        collectionObservable = new CollectionObservable(this);
    }

    /**
     * Builds one Venue per cursor row, looking up the column indexes once before the loop. A null
     * or empty cursor gives an empty list, and the cursor is left open for the caller to close.
     */
    static List<Venue> readVenues(Cursor cursor)
    {
        List<Venue> places = new ArrayList<Venue>();

        if (cursor != null && cursor.moveToFirst())
        {
            int idColumnIndex = cursor.getColumnIndex("_id");
            int titleColumnIndex = cursor.getColumnIndex("title");
            int typeIdColumnIndex = cursor.getColumnIndex("type_id");
            int addressColumnIndex = cursor.getColumnIndex("address");
            int phonesColumnIndex = cursor.getColumnIndex("phones");
            int descriptionColumnIndex = cursor.getColumnIndex("description");
            int shareColumnIndex = cursor.getColumnIndex("share");
            int latColumnIndex = cursor.getColumnIndex("lat");
            int lonColumnIndex = cursor.getColumnIndex("lon");

            do
            {
                Venue venue = new Venue(cursor.getLong(idColumnIndex));
                venue.title = cursor.getString(titleColumnIndex);
                venue.typeId = cursor.getLong(typeIdColumnIndex);
                venue.address = cursor.getString(addressColumnIndex);
                venue.phones = cursor.getString(phonesColumnIndex);
                venue.share = cursor.getString(shareColumnIndex);
                venue.description = cursor.getString(descriptionColumnIndex);
                venue.location = new LatLng(cursor.getDouble(latColumnIndex), cursor.getDouble(lonColumnIndex));
                places.add(venue);
            } while (cursor.moveToNext());
        }

        return places;
    }

    /**
     * Checks the task that loadSeances stored for this scheduleType.
     */
    private boolean isSeancesLoading(int scheduleType)
    {
        return AsyncTaskUtils.isRunning(seancesTasks.get(scheduleType));
    }

    public final void cancelPlacesLoading()
    {
        if (AsyncTaskUtils.isRunning(placeTask))
        {
            api.dispatch("Afisha_Seances_Place");
            placeTask.cancel(false);
        }
    }

    public final void cancelPlaceSeancesLoading()
    {
        if (AsyncTaskUtils.isRunning(placeSeancesTask))
        {
            api.dispatch("Afisha_Seances_PlaceSeances");
            placeSeancesTask.cancel(false);
        }
    }

    public final void cancelSeances(int scheduleType)
    {
        if (isSeancesLoading(scheduleType))
        {
            // The key comes from EventSeancesRequest.getCacheKey, so each schedule type is
            // cancelled on its own and the others keep running.
            api.dispatch(EventSeancesRequest.getCacheKey(scheduleType));
            seancesTasks.get(scheduleType).cancel(false);
        }
    }

    /**
     * Orders the given list with a DistanceComparator built from location and publishes the result
     * through PlacesCallback. A null location passes a null comparator. Nothing checks for a
     * running sort, so every call starts a new task.
     */
    public final void loadPlaces(List<Venue> places, Location location)
    {
        DistanceComparator comparator = null;
        if (location != null)
            comparator = new DistanceComparator(location);

        SortListTask sorter = new SortListTask();
        AsyncTaskUtils.execute(sorter,
                new SortParams[] { new SortParams(comparator, places, new PlacesCallback(this)) });
    }

    public final void savePlace(Venue place, ContentValues storageExtras)
    {
        FavoriteState state = getFavoriteStatus(place.venueId);

        // storageExtras is copied so the caller's values stay untouched, and the columns put below
        // overwrite any same-named keys in the copy.
        ContentValues values = storageExtras == null? new ContentValues(): new ContentValues(storageExtras);
        values.put("title", place.title);
        values.put("type_id", place.typeId);
        values.put("address", place.address);
        values.put("phones", place.phones);
        values.put("description", place.description);
        values.put("share", place.share);
        // lat and lon are written only when a location is present, so an update without one leaves
        // the stored coordinates unchanged.
        if (place.location != null)
        {
            values.put("lat", place.location.latitude);
            values.put("lon", place.location.longitude);
        }

        ContentResolver resolver = App.getInstance().getContentResolver();
        // Example: for venueId 42 with no row, the values get _id 42 and are inserted. A later
        // call finds that row and updates the URI ending in /42.
        if (state.found)
        {
            Uri eventUri = ContentUris.withAppendedId(Places.CONTENT_URI, place.venueId);
            resolver.update(eventUri, values, null, null);
        } else
        {
            values.put("_id", place.venueId);
            resolver.insert(Places.CONTENT_URI, values);
        }
    }

    public final boolean loadPlace(long placeId)
    {
        // Returns false and starts nothing while the previous place load still runs. Otherwise it
        // creates a fresh FavoriteNotifier and task and returns true.
        if (!AsyncTaskUtils.isRunning(placeTask))
        {
            placeListener = new FavoriteNotifier(this);
            placeTask = new PlaceLoadTask();
            placeTask.execute(new PlaceLoadParams(api, placeListener, placeId));

            return true;
        }

        return false;
    }

    public final boolean isPlacesLoading()
    {
        return AsyncTaskUtils.isRunning(placeTask);
    }

    public final boolean isPlaceSeancesLoading()
    {
        return AsyncTaskUtils.isRunning(placeSeancesTask);
    }

    public final boolean loadPlaceSeances(long placeId, TimeFilterParams timeFilter)
    {
        // Follows the same single-task rule as loadPlace. PlaceSeancesCallback sets
        // placeSeancesTask back to null when the load finishes or fails.
        if (!AsyncTaskUtils.isRunning(placeSeancesTask))
        {
            placeSeancesListener = new PlaceSeancesCallback(this);
            placeSeancesTask = new PlaceSeancesTask();
            placeSeancesTask.execute(new PlaceSeancesParams(api, placeSeancesListener, placeId, timeFilter));

            return true;
        }

        return false;
    }

    public final boolean loadSeances(long eventId, TimeFilterParams timeParams, int scheduleType)
    {
        // The running check is per scheduleType: while a type 1 load runs, another type 1 call
        // returns false but a type 2 call starts.
        if (!isSeancesLoading(scheduleType))
        {
            EventSeancesTask task = new EventSeancesTask();
            task.execute(new EventSeancesParams(api, new RemovalNotifier(this), eventId, timeParams, scheduleType));
            seancesTasks.put(scheduleType, task);

            return true;
        }

        return false;
    }

    /**
     * Always returns true and makes no running check. The outcome reaches collectionObservable
     * through CollectionCallback with code 0 or the failure reason.
     */
    public final boolean updateFavorites(Collection<Long> eventIds)
    {
        RemoveFavoritesTask task = new RemoveFavoritesTask();
        AsyncTaskUtils.execute(task,
                new RemoveFavoritesParams[] { new RemoveFavoritesParams(eventIds, new CollectionCallback(this)) });

        return true;
    }

    /**
     * Queries only the favorite column of the row whose id is placeId. Any first row sets found,
     * and favorite is true only for the value 1. A null cursor leaves both flags false, and a
     * cursor is closed after it is read.
     */
    public final FavoriteState getFavoriteStatus(long placeId)
    {
        Uri uri = Places.CONTENT_URI;
        uri = ContentUris.withAppendedId(uri, placeId);
        Cursor cursor = App.getInstance().getContentResolver().query(uri,
                new String[] { "favorite" }, null, null, null);

        FavoriteState state = new FavoriteState(this);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                state.found = true;
                state.favorite = cursor.getInt(cursor.getColumnIndex("favorite")) == 1;
            }

            cursor.close();
        }

        return state;
    }

    /**
     * Observers subscribe through these getters, and the repository's callbacks notify the objects
     * they return.
     */
    public final RemovalObservable getPlaceStore()
    {
        return placeStore;
    }

    public final ItemChangeObservable getFavoriteStore()
    {
        return favoriteStore;
    }

    public final SeancesObservable getSeancesObservable()
    {
        return seancesObservable;
    }

    public final PlacesObservable getPlacesObservable()
    {
        return placesObservable;
    }

    public final FavoriteObservable getFavoriteObservable()
    {
        return favoriteObservable;
    }

    public final CollectionObservable getCollectionObservable()
    {
        return collectionObservable;
    }
}
