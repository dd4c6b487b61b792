/*
 * Holds an events response whose parsing waits for an explicit parse call; until then events is
 * null and no EventsParser exists.
 */
package ru.weltelor.android.afisha.api.events.response;

import com.b.a.am;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.events.parser.EventsParser;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponseEvents extends ResultResponse {

	private EventsParser eventsParser;
	public List events;
	private long serverTime;

	public ResponseEvents(am body) {
		super(body);
	}

	// Parsing is deferred until this is called
	public final void parse() throws IOException, JSONException {
		// Each call makes a fresh parser, so a second call replaces events and serverTime rather
		// than appending.
		eventsParser = new EventsParser();
		readFromRequest(eventsParser);
		// serverTime takes the parser's total value as it stands.
		serverTime = eventsParser.total;
		events = eventsParser.events;
	}

}
