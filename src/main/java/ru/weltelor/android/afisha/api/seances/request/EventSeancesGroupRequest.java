/*
 * Builds the query for one event's seances grouped by place, taking the time range from a
 * TimeFilterParams. The base ApiRequest sends the query and hands the reply to parseResponse,
 * which wraps it in a ResponseEventGroupedSeances.
 */
package ru.weltelor.android.afisha.api.seances.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.seances.response.ResponseEventGroupedSeances;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;

public final class EventSeancesGroupRequest extends ApiRequest
{

	public EventSeancesGroupRequest(long eventID, TimeFilterParams timeFilterParams, String dataVersion, Object tag)
	{
		super();

		url = "https://api.example/service/api/afisha/";

		addQueryParam("action", "Event_Seances_Group");
		addQueryParam("v", dataVersion);
		addQueryParam("EventID", String.valueOf(eventID));
		addQueryParam("regid", "29");
		// Range is always sent, even for period 2, where any nonzero fields below are added
		// alongside it.
		addQueryParam("Range", timeFilterParams.getPeriodName());

		// custom range: only the parts that are set are sent
		if (timeFilterParams.period == 2)
		{

			// Zero doubles as "not set" for all three fields, so a real value of 0 can never be
			// sent.
			if (timeFilterParams.startHour != 0)
			{
				addQueryParam("Week", String.valueOf(timeFilterParams.startHour));
			}

			if (timeFilterParams.endHour != 0)
			{
				addQueryParam("DayOfWeek", String.valueOf(timeFilterParams.endHour));
			}

			if (timeFilterParams.weekday != 0)
			{
				addQueryParam("Period", String.valueOf(timeFilterParams.weekday));
			}

		}

		// The tag is stored on the request only and takes no part in the query.
		this.tag = tag;
	}

	@Override
	protected final ResponseMetadata parseResponse(final am response) throws IOException, JSONException
	{
		return new ResponseEventGroupedSeances(response);
	}
}
