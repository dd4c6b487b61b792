/*
 * Loads the seances of one event on a background thread and reports them to an
 * EventSeancesCallback on the main thread. doInBackground reads the first EventSeancesParams,
 * requests the grouped seances with a cache key chosen by mode, and sorts each group's events by
 * date. The results are kept in fields that onPostExecute reads afterwards. Failures are turned
 * into an errorCode instead of an exception, and onPostExecute calls onLoaded or onError depending
 * on whether that code is still zero.
 */
package ru.weltelor.android.afisha.app.loader;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.api.StatusException;
import ru.weltelor.android.afisha.api.seances.EventSeancesRequest;
import ru.weltelor.android.afisha.api.seances.request.EventSeancesGroupRequest;
import ru.weltelor.android.afisha.api.seances.response.ResponseEventGroupedSeances;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.VenueEntry;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;

public final class EventSeancesTask extends AsyncTask<EventSeancesParams, Integer, Integer> {
    /**
     * Zero means success, -2 an ApiException, -1 any other exception, and any other value is a
     * StatusException status.
     */
    private long errorCode = 0;
    private long eventId;
    private int mode;
    private EventSeancesCallback listener;
    private List groups;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(EventSeancesParams... params) {
        return loadSeances(params);
    }

    private Integer loadSeances(final EventSeancesParams... params) {
        final CallbackDispatcher api = params[0].api;
        listener = params[0].listener;
        eventId = params[0].eventId;
        final TimeFilterParams filter = params[0].filter;
        mode = params[0].mode;
        groups = new ArrayList();
        try {
            if (!isCancelled()) {
                long id = eventId;
                int mode = this.mode;
                String key = EventSeancesRequest.getCacheKey(mode);
                final EventSeancesGroupRequest request = new EventSeancesGroupRequest(id, filter, "2", key);
                final ResponseEventGroupedSeances response = (ResponseEventGroupedSeances) api.request.execute(request, ResponseEventGroupedSeances.class);
                groups = response.seances;
                // sort by date
                for (Object group1 : groups) {
                    // Each group must be a VenueEntry, and its events list is sorted in place with
                    // EventFilter.BY_DATE.
                    java.util.Collections.sort(((VenueEntry)group1).events, EventFilter.BY_DATE);
                }
            }
        } catch (ApiException e) {
            errorCode = -2;
        } catch (StatusException e) {
            errorCode = e.status;
        } catch (RequestCancelledException e) {
            // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so the
            // listener hears nothing from this run.
            cancel(false);
            return 0;
        } catch (Exception e) {
            errorCode = -1;
        }
        // onPostExecute never reads this count and decides by errorCode alone.
        return groups.size();
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            // An empty group list still counts as success and goes to onLoaded.
            if (errorCode == 0) {
                listener.onLoaded(eventId, groups, mode);
            } else {
                listener.onError(eventId, mode, errorCode);
            }
        }
    }
}
