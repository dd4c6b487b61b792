/*
 * Loads the seances at one venue, grouped by event, on a background thread and hands them to a
 * PlaceSeancesCallback on the main thread. Each group's venues list is sorted by date first, and
 * then the groups are sorted by dateComparator. That comparator looks only at each group's first
 * entry, so the inner sort must happen before the outer one. Failures set errorCode, which
 * onPostExecute checks to choose between onLoaded and onError.
 */
package ru.weltelor.android.afisha.app.loader;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ru.weltelor.android.afisha.api.StatusException;
import ru.weltelor.android.afisha.api.seances.request.PlaceSeancesGroupRequest;
import ru.weltelor.android.afisha.api.seances.response.ResponsePlaceGroupedSeances;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.EventItem;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;

public final class PlaceSeancesTask extends AsyncTask<PlaceSeancesParams, Integer, Integer> {
    /**
     * GroupDateComparator holds no state, so this one instance is shared by every task.
     */
    private static final Comparator dateComparator = new GroupDateComparator();

    private long errorCode = 0;
    private PlaceSeancesCallback listener;
    private List groups;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(PlaceSeancesParams... params) {
        return loadSeances(params);
    }

    private Integer loadSeances(final PlaceSeancesParams... params) {
        final CallbackDispatcher api = params[0].api;
        listener = params[0].listener;
        final long id = params[0].placeId;
        final TimeFilterParams filter = params[0].filter;
        groups = new ArrayList();
        try {
            if (!isCancelled()) {
                // The cache key here is fixed, unlike the event loader, which picks its key by
                // mode.
                final PlaceSeancesGroupRequest request = new PlaceSeancesGroupRequest(id, filter, "2", "Afisha_Seances_PlaceSeances");
                ResponsePlaceGroupedSeances response = (ResponsePlaceGroupedSeances) api.request.execute(request, ResponsePlaceGroupedSeances.class);
                groups = response.seances;
                for (final Object event : groups) {
                    java.util.Collections.sort(((EventItem)event).venues, EventFilter.BY_DATE);
                }
                // For example, groups whose earliest seances are at 18:00 and 12:00 end up in the
                // order 12:00 then 18:00.
                java.util.Collections.sort(groups, dateComparator);
            }
        } catch (final ApiException e) {
            errorCode = -2;
        } catch (final StatusException e) {
            errorCode = e.status;
        } catch (final RequestCancelledException e) {
            // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so no callback
            // runs.
            cancel(false);
            return 0;
        } catch (final Exception e) {
            errorCode = -1;
        }
        // onPostExecute ignores this count and decides by errorCode alone.
        return groups.size();
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (errorCode == 0) {
                listener.onLoaded(groups);
            } else {
                listener.onError(errorCode);
            }
        }
    }
}
