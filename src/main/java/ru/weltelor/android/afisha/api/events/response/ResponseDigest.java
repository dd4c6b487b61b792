/*
 * Parses a digest response during construction: the base class takes the body, DigestParser reads
 * it, and the parser's events list becomes digests.
 */
package ru.weltelor.android.afisha.api.events.response;

import com.b.a.am;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.events.parser.DigestParser;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponseDigest extends ResultResponse {

	private DigestParser digestParser = new DigestParser();
	public List digests;

	public ResponseDigest(am body) throws IOException, JSONException {
		super(body);
		// digestParser is already set here because field initializers run after super returns.
		readFromRequest(digestParser);
		digests = digestParser.events;
	}
}
