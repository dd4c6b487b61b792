/*
 * Fetches the event group list from the API off the UI thread and reports it, or an error code, to
 * the callback given in GroupsLoaderParams. doInBackground records the outcome in errorCode and
 * groups; onPostExecute reads them on the UI thread to choose onLoaded or onError.
 */
package ru.weltelor.android.afisha.app.catalog.tasks;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.api.StatusException;
import ru.weltelor.android.afisha.api.common.request.GroupsRequest;
import ru.weltelor.android.afisha.api.common.response.ResponseEventGroups;
import ru.weltelor.android.afisha.app.catalog.ListItem;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;

public final class GroupsLoader extends AsyncTask<GroupsLoaderParams, Object, Integer> {
	/**
	 * 0 is success, -2 an ApiException, -1 any other exception; anything else is the
	 * StatusException's status.
	 */
	private long errorCode = 0;
	private GroupsLoaderCallback callback = null;
	private List<ListItem> groups;

	private Integer loadGroups(final GroupsLoaderParams... params) {
		final CallbackDispatcher callbackDispatcher = params[0].request;
		callback = params[0].callback;
		// Stays empty when the task was cancelled before the request or the request failed, so
		// size() below still has a list to count.
		groups = new ArrayList<ListItem>();

		try {
			if (!isCancelled()) {
				final GroupsRequest request = new GroupsRequest("2", "Afisha_Common_Groups");
				final ResponseEventGroups response = (ResponseEventGroups) callbackDispatcher.request.execute(request, ResponseEventGroups.class);
				groups = response.groups;
			}
		} catch (ApiException e) {
			errorCode = -2;
		} catch (StatusException e) {
			errorCode = e.status;
		} catch (RequestCancelledException e) {
			// After cancel, AsyncTask runs onCancelled instead of onPostExecute, so no callback
			// method is called.
			cancel(false);
			return 0;
		} catch (Exception e) {
			errorCode = -1;
		}

		return groups.size();
	}

	@Override
	protected Integer doInBackground(final GroupsLoaderParams... params) {
		return loadGroups(params);
	}

	@Override
	protected void onPostExecute(final Integer result) {
		super.onPostExecute(result);

		if (callback != null) {
			if (errorCode == 0) {
				callback.onLoaded(groups);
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
