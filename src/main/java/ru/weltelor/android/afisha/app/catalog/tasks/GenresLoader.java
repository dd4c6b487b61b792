/*
 * Fetches the genre map from the API off the UI thread and reports it, or an error code, to the
 * callback given in GenresLoaderParams. doInBackground records the outcome in errorCode and
 * genres, which onPostExecute reads on the UI thread to choose onLoaded or onError.
 */
package ru.weltelor.android.afisha.app.catalog.tasks;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import ru.weltelor.android.afisha.api.StatusException;
import ru.weltelor.android.afisha.api.common.request.GenresRequest;
import ru.weltelor.android.afisha.api.common.response.ResponseEventGenres;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;

public final class GenresLoader extends AsyncTask<GenresLoaderParams, Object, Integer> {
	/**
	 * Zero means success; -2 marks an ApiException, -1 any other exception, and other values are
	 * the status carried by a StatusException.
	 */
	private long errorCode = 0;
	private GenresLoaderCallback callback = null;
	private Map<String, String> genres;

	private Integer loadGenres(final GenresLoaderParams... params) {
		// execute must receive at least one params element; any after the first are ignored.
		final CallbackDispatcher callbackDispatcher = params[0].request;
		callback = params[0].callback;
		genres = new HashMap<String, String>();

		try {
			if (!isCancelled()) {
				final GenresRequest request = new GenresRequest("2", "Afisha_Common_Genres");
				final ResponseEventGenres response = (ResponseEventGenres) callbackDispatcher.request.execute(request, ResponseEventGenres.class);
				genres = response.genres;
			}
		} catch (ApiException e) {
			errorCode = -2;
		} catch (StatusException e) {
			errorCode = e.status;
		} catch (RequestCancelledException e) {
			// Marking the task cancelled makes AsyncTask skip onPostExecute, so the callback hears
			// nothing for a cancelled request.
			cancel(false);
			return 0;
		} catch (Exception e) {
			errorCode = -1;
		}

		return genres.size();
	}

	@Override
	protected Integer doInBackground(final GenresLoaderParams... params) {
		return loadGenres(params);
	}

	@Override
	protected void onPostExecute(final Integer result) {
		super.onPostExecute(result);

		if (callback != null) {
			if (errorCode == 0) {
				callback.onLoaded(genres);
			} else {
				callback.onError(errorCode);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
