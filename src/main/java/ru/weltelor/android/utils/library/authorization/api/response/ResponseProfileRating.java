/*
 * Wraps the rating reply. A RatingParser runs through readFromRequest and its rating is copied
 * out, so a non-zero result code or a missing value leaves rating at 0.
 */
package ru.weltelor.android.utils.library.authorization.api.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.response.ResultResponse;
import ru.weltelor.android.utils.library.authorization.api.parser.RatingParser;

/**
 * Ответ API: получение рейтинга
 *
 */
public class ResponseProfileRating extends ResultResponse {

	public long rating;
	
	public ResponseProfileRating(am response) throws IOException,
			JSONException {
		super(response);
		
		RatingParser parser = new RatingParser();
		readFromRequest(parser);
		this.rating = parser.rating;
	}

}
