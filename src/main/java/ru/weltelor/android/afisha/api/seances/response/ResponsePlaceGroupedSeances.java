/*
 * Builds the base response, reads it with an EventSeancesParser and exposes that parser's events
 * list as seances.
 */
package ru.weltelor.android.afisha.api.seances.response;

import com.b.a.am;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.seances.parsers.EventSeancesParser;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponsePlaceGroupedSeances extends ResultResponse
{

	public List seances;


	/**
	 * Field initializers run after super(response) returns, so the parser already exists when the
	 * constructor calls readFromRequest.
	 */
	private EventSeancesParser parser =
	        new EventSeancesParser();


	public ResponsePlaceGroupedSeances(am response) throws IOException, JSONException
	{
		super(response);

		readFromRequest(parser);

		this.seances = parser.events;
	}
}
