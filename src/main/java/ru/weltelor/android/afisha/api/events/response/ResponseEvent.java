/*
 * Wraps a single-event response, parsing it in the constructor with EventParser and exposing the
 * parser's event as the public event field.
 */
package ru.weltelor.android.afisha.api.events.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.events.parser.EventParser;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponseEvent extends ResultResponse {

	private EventParser eventParser = new EventParser();
	public Event event;

	public ResponseEvent(am body) throws IOException, JSONException {
		super(body);
		readFromRequest(eventParser);
		// An IOException or JSONException while reading propagates out of the constructor, so no
		// half-filled response is handed back.
		event = eventParser.event;
	}
}
