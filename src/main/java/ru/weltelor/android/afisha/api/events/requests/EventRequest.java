/*
 * Describes a single-event call: the constructor sets the afisha url and the query parameters, and
 * parseResponse turns the body into a ResponseEvent whose event field holds the parsed result.
 */
package ru.weltelor.android.afisha.api.events.requests;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.events.response.ResponseEvent;
import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;

public final class EventRequest extends ApiRequest {

	public EventRequest(long eventId, String data, Object tag) {
		url = "https://api.example/service/api/afisha/";
		addQueryParam("action", "Event");
		addQueryParam("v", data);
		// The long id is sent as decimal text, so 1234 becomes EventID=1234.
		addQueryParam("EventID", String.valueOf(eventId));
		addQueryParam("regid", String.valueOf(29));
		this.tag = tag;
	}

	@Override
	protected final ResponseMetadata parseResponse(am body) throws IOException, JSONException {
		return new ResponseEvent(body);
	}
}
