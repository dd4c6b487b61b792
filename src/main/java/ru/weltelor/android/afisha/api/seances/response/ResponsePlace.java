/*
 * Builds the base response, then reads it with a PlaceDetailsParser created for the given place
 * id. The parsed Venue is exposed as place.
 */
package ru.weltelor.android.afisha.api.seances.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.seances.parsers.PlaceDetailsParser;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponsePlace extends ResultResponse
{

	private PlaceDetailsParser parser;

	public Venue place;

	public ResponsePlace(long placeID, am response) throws IOException, JSONException
	{
		super(response);

		parser = new PlaceDetailsParser(placeID);
		readFromRequest(parser);

		place = parser.place;
	}
}
