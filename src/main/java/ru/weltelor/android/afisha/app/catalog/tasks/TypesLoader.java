/*
 * Fetches the event type list from the API off the UI thread, sorts it by sortKey, and reports it,
 * or an error code, to the callback given in TypesLoaderParams. Results pass from doInBackground
 * to onPostExecute through the errorCode and types fields.
 */
package ru.weltelor.android.afisha.app.catalog.tasks;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.weltelor.android.afisha.api.StatusException;
import ru.weltelor.android.afisha.api.common.request.TypesRequest;
import ru.weltelor.android.afisha.api.common.response.ResponseEventTypes;
import ru.weltelor.android.afisha.app.catalog.ListItem;
import ru.weltelor.android.afisha.app.catalog.ListItemOrderComparator;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;

public final class TypesLoader extends AsyncTask<TypesLoaderParams, Object, Integer> {
	/**
	 * 0 is success; -2 marks an ApiException, -1 any other exception, and other values come from
	 * the StatusException.
	 */
	private long errorCode = 0;
	private TypesLoaderCallback callback = null;
	private List<ListItem> types;

	private Integer loadTypes(final TypesLoaderParams... params) {
		final CallbackDispatcher callbackDispatcher = params[0].request;
		callback = params[0].callback;
		types = new ArrayList<ListItem>();

		try {
			if (!isCancelled()) {
				final TypesRequest request = new TypesRequest("2", "Afisha_Common_Types");
				final ResponseEventTypes response = (ResponseEventTypes) callbackDispatcher.request.execute(request, ResponseEventTypes.class);
				types = response.types;
			}
		} catch (ApiException e) {
			errorCode = -2;
		} catch (StatusException e) {
			errorCode = e.status;
		} catch (RequestCancelledException e) {
			// A cancelled AsyncTask skips onPostExecute, so the callback is not told about this
			// case.
			cancel(false);
			return 0;
		} catch (Exception e) {
			errorCode = -1;
		}

		// Sorting runs in the background too, ascending by sortKey; keys 3, 1, 2 become 1, 2, 3,
		// and since Collections.sort is stable, equal keys keep the server's order.
		if (!isCancelled()) {
			Collections.sort(types, new ListItemOrderComparator());
		}
		return types.size();
	}

	@Override
	protected Integer doInBackground(final TypesLoaderParams... params) {
		return loadTypes(params);
	}

	@Override
	protected void onPostExecute(final Integer result) {
		super.onPostExecute(result);

		if (callback != null) {
			if (errorCode == 0) {
				callback.onLoaded(types);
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
