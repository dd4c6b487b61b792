/*
 * Saves a venue's favorite flag on a background thread, through the PlaceRepository returned by
 * App.getSeancesApi, and then reports to a FavoriteCallback on the main thread. doInBackground
 * stores the listener and the venue id in fields for onPostExecute. Any exception sets the result
 * to -1. onPostExecute calls onFavoriteChanged when the result is 0 and onFavoriteError with the
 * result otherwise.
 */
package ru.weltelor.android.afisha.app.loader;

import android.content.ContentValues;
import android.os.AsyncTask;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.seances.PlaceRepository;
import ru.weltelor.android.afisha.app.seances.Venue;

public final class FavoriteTask extends AsyncTask<FavoriteParams, Integer, Integer> {
    private int resultCode = 0;
    private FavoriteCallback listener = null;
    private long eventId;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(FavoriteParams... params) {
        return setFavorite(params);
    }
    
    private Integer setFavorite(final FavoriteParams... params) {
        listener = params[0].listener;
        final Venue event = params[0].event;
        // The id reported back to the callback is the venue's venueId, not a separate event id.
        eventId = event.venueId;
        final boolean favorite = params[0].favorite;
        try {
            if (!isCancelled()) {
                final PlaceRepository repository = App.getSeancesApi();
                final ContentValues values = new ContentValues();
                // Only the favorite column goes into the values, taken from the flag in the
                // params.
                values.put("favorite", favorite);
                repository.savePlace(event, values);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            resultCode = -1;
        }
        return resultCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (result == 0) {
                listener.onFavoriteChanged(eventId);
            } else {
                listener.onFavoriteError(eventId, result);
            }
        }
    }
}
