/*
 * Loads one event by id in the background and reports it through an EventRemovalListener with the
 * index from EventParams. On success it calls onEventRemoved with the event, and otherwise
 * onEventRemovedAt with the error code. ApiException maps to -2, StatusException to its status and
 * any other exception to -1.
 */
package ru.weltelor.android.afisha.app.events.tasks;

import android.os.AsyncTask;

import ru.weltelor.android.afisha.api.StatusException;
import ru.weltelor.android.afisha.api.events.requests.EventRequest;
import ru.weltelor.android.afisha.api.events.response.ResponseEvent;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;

public final class EventLoadTask extends AsyncTask {
    private long eventId;
    private long errorCode = 0L;
    private Event event;
    private EventRemovalListener callback = null;
    private int index;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadEvent((EventParams) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        // errorCode, not this 1 or 0 count, decides which callback runs.
        Integer eventCount = (Integer) result;

        super.onPostExecute(eventCount);

        if (callback != null) {
            if (errorCode == 0L) {
                callback.onEventRemoved(event, index);
            } else {
                callback.onEventRemovedAt(index, errorCode);
            }
        }
    }

    private Integer loadEvent(EventParams... params) {

        CallbackDispatcher api = params[0].api;
        callback = params[0].callback;
        eventId = params[0].eventId;
        index = params[0].index;

        try {
            if (isCancelled() == false) {
                final EventRequest request = new EventRequest(eventId,
                        "2",
                        "Afisha_Events_Event" + index);
                ResponseEvent response = api.request.execute(request, ResponseEvent.class);
                event = response.event;
            }
        } catch (ApiException e) {
            errorCode = -2L;
        } catch (StatusException e) {
            errorCode = e.status;
        } catch (RequestCancelledException e) {
            // After cancel, onCancelled replaces onPostExecute, so the listener hears nothing for
            // this index.
            cancel(false);
            return 0;
        } catch (Exception e) {
            errorCode = -1L;
        }

        return (errorCode == 0L ? 1 : 0);
    }
}
