/*
 * Requests the details of one place by id and parses the reply into a ResponsePlace that carries a
 * Venue.
 */
package ru.weltelor.android.afisha.api.seances.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.seances.response.ResponsePlace;
import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;

public final class PlaceRequest extends ApiRequest
{
	/**
	 * Kept so parseResponse can pass the same id to ResponsePlace, which gives it to the details
	 * parser.
	 */
	long placeID;


	public PlaceRequest(long placeID, String dataVersion, Object tag)
	{
		this.placeID = placeID;
		url = "https://api.example/service/api/afisha/";

		addQueryParam("action", "Place");
		addQueryParam("v", dataVersion);
		addQueryParam("PlaceID", String.valueOf(placeID));
		addQueryParam("regid", "29");

		this.tag = tag;
	}

	@Override
	protected final ResponseMetadata parseResponse(final am response) throws IOException, JSONException
	{
		return new ResponsePlace(placeID, response);
	}
}
