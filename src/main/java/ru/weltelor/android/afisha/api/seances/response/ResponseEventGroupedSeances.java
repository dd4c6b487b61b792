/*
 * Builds the base response, then reads it with a fresh PlacesParser. The parser's places list is
 * exposed as seances.
 */
package ru.weltelor.android.afisha.api.seances.response;

import com.b.a.am;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.seances.parsers.PlacesParser;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponseEventGroupedSeances extends ResultResponse
{

	public List seances;

	public ResponseEventGroupedSeances(am response) throws IOException, JSONException
	{
		super(response);

		PlacesParser parser = new PlacesParser();
		readFromRequest(parser);

		this.seances = parser.places;
	}
}
