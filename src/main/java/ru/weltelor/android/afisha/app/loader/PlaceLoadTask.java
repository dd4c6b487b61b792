/*
 * Fetches one venue by id on a background thread, looks up its locally stored favorite state, and
 * reports both to a PlaceLoadCallback on the main thread. doInBackground fills the place and
 * inFavorites fields, and onPostExecute reads them afterwards. Errors are folded into errorCode
 * using the same codes as the seance loaders.
 */
package ru.weltelor.android.afisha.app.loader;

import android.os.AsyncTask;

import ru.weltelor.android.afisha.api.StatusException;
import ru.weltelor.android.afisha.api.seances.request.PlaceRequest;
import ru.weltelor.android.afisha.api.seances.response.ResponsePlace;
import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.seances.FavoriteState;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;

public final class PlaceLoadTask extends AsyncTask<PlaceLoadParams, Integer, Integer> {
    /**
     * Zero means success, -2 an ApiException, -1 any other exception, and any other value is a
     * StatusException status.
     */
    private long errorCode = 0;
    private PlaceLoadCallback listener;
    private Venue place;
    private boolean inFavorites;
    private long placeId;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(PlaceLoadParams... params) {
        return loadPlace(params);
    }

    private Integer loadPlace(final PlaceLoadParams... params) {
        final CallbackDispatcher api = params[0].api;
        listener = params[0].listener;
        placeId = params[0].placeId;
        try {
            if (!isCancelled()) {
                long id = placeId;
                final PlaceRequest request = new PlaceRequest(id, "2", "Afisha_Seances_Place");
                final ResponsePlace response = (ResponsePlace) api.request.execute(request, ResponsePlace.class);
                place = response.place;
                final FavoriteState state = App.getSeancesApi().getFavoriteStatus(placeId);
                // The favorite flag is taken, and the fresh copy saved with null values, only when
                // the venue is already stored locally; otherwise inFavorites stays false.
                if (state.found) {
                    inFavorites = state.favorite;
                    App.getSeancesApi().savePlace(place, null);
                }
            }
        } catch (ApiException e) {
            errorCode = -2;
        } catch (StatusException e) {
            errorCode = e.status;
        } catch (RequestCancelledException e) {
            // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so no callback
            // runs.
            cancel(false);
            return 0;
        } catch (Exception e) {
            errorCode = -1;
        }
        // The result is 1 on success and 0 on error, but onPostExecute still decides by errorCode.
        return errorCode == 0 ? 1 : 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (errorCode == 0) {
                listener.onLoaded(place, inFavorites);
            } else {
                listener.onError(errorCode);
            }
        }
    }
}
