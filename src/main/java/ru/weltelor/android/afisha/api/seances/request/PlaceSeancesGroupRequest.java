/*
 * Builds the query for one place's seances grouped by event, with fixed paging and the same range
 * handling as the event request. The reply is parsed into a ResponsePlaceGroupedSeances.
 */
package ru.weltelor.android.afisha.api.seances.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.seances.response.ResponsePlaceGroupedSeances;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;

public final class PlaceSeancesGroupRequest extends ApiRequest
{
	public PlaceSeancesGroupRequest(long venueID, TimeFilterParams timeFilterParams, String dataVersion, Object tag)
	{
		super();

		url = "https://api.example/service/api/afisha/";

		addQueryParam("action", "Place_Seances_Group");
		addQueryParam("v", dataVersion);
		addQueryParam("PlaceID", String.valueOf(venueID));

		// Paging is fixed at page 1 and count 1000, and no later page is requested here.
		addQueryParam("count", "1000");
		addQueryParam("page", "1");

		addQueryParam("regid", "29");
		addQueryParam("Range", timeFilterParams.getPeriodName());

		// custom range: only the parts that are set are sent
		if (timeFilterParams.period == 2)
		{

			// As in the event request, each of the three fields is added only when nonzero, so 0
			// means unset.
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

		// The tag stays on the request and is not sent.
		this.tag = tag;
	}

	@Override
	protected final ResponseMetadata parseResponse(final am response) throws IOException, JSONException
	{
		return new ResponsePlaceGroupedSeances(response);
	}
}
