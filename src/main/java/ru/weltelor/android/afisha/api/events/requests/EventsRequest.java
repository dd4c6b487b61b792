/*
 * Builds an events-list call by copying fields of a content filter and a time filter into query
 * parameters. Unlike the other requests here, parseResponse returns a ResponseEvents that has
 * parsed nothing yet, so the caller must call its parse method before reading events.
 */
package ru.weltelor.android.afisha.api.events.requests;

import com.b.a.am;

import ru.weltelor.android.afisha.api.events.response.ResponseEvents;
import ru.weltelor.android.afisha.app.ContentFilterParams;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;

public final class EventsRequest extends ApiRequest {

	public EventsRequest(ContentFilterParams params, TimeFilterParams timeFilter, String data, Object tag) {
		url = "https://api.example/service/api/afisha/";
		addQueryParam("action", "Events");
		addQueryParam("v", data);
		addQueryParam("TypeID", String.valueOf(params.typeId));
		addQueryParam("GroupID", String.valueOf(params.venueId));
		addQueryParam("Range", timeFilter.getPeriodName());
		addQueryParam("Week", String.valueOf(timeFilter.startHour));
		addQueryParam("DayOfWeek", String.valueOf(timeFilter.endHour));
		addQueryParam("Period", String.valueOf(timeFilter.weekday));
		// One page of up to 1000 items is asked for; page stays at 1, so items past that count are
		// not fetched by this request.
		addQueryParam("count", "1000");
		addQueryParam("page", "1");
		addQueryParam("regid", String.valueOf(29));
		this.tag = tag;
	}

	@Override
	protected final ResponseMetadata parseResponse(am body) {
		return new ResponseEvents(body);
	}
}
