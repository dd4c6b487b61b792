/*
 * Loads a filtered events list in the background and delivers it to an EventsCallback on the main
 * thread. Unlike the single-request tasks, it builds the call, parses the response and validates
 * it in separate steps. ApiException becomes -2, StatusException its status and any other
 * exception -1. onPostExecute picks onEventsLoaded or onEventsError by errorCode.
 */
package ru.weltelor.android.afisha.app.events.tasks;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.api.StatusException;
import ru.weltelor.android.afisha.api.events.requests.EventsRequest;
import ru.weltelor.android.afisha.api.events.response.ResponseEvents;
import ru.weltelor.android.afisha.app.ContentFilterParams;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;

public final class EventsLoadTask extends AsyncTask {
    private List events;
    private long errorCode = 0L;
    private EventsCallback callback = null;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadEvents((EventsLoadParams) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        Integer eventCount = (Integer) result;

        super.onPostExecute(eventCount);

        if (callback != null) {
            if (errorCode == 0L) {
                callback.onEventsLoaded(events);
            } else {
                callback.onEventsError(errorCode);
            }
        }
    }

    private Integer loadEvents(EventsLoadParams... params) {

        CallbackDispatcher api = params[0].api;
        ContentFilterParams contentFilter = params[0].contentFilter;
        TimeFilterParams timeFilter = params[0].timeFilter;
        callback = params[0].callback;

        // An empty list is set first, so the size returned below is 0 when the request is skipped
        // or fails before events is assigned.
        events = new ArrayList();
        try {
            if (isCancelled() == false) {
                final EventsRequest request = new EventsRequest(contentFilter, timeFilter,
                        "2",
                        "Afisha_Events_Events");
                final ResponseEvents response = api.request.buildCall(request, ResponseEvents.class);
                // Parsing runs before validate, so validate sees the parsed response.
                response.parse();
                api.request.validate(response);

                // A second parse runs only when the first left events null.
                if (response.events == null) {
                    response.parse();
                }

                events = response.events;
            }
        } catch (ApiException e) {
            errorCode = -2L;
        } catch (StatusException e) {
            errorCode = e.status;
        } catch (RequestCancelledException e) {
            // After cancel, onCancelled replaces onPostExecute, so the callback is not invoked.
            cancel(false);
            return 0;
        } catch (Exception e) {
            errorCode = -1L;
        }

        return events.size();
    }
}
