/*
 * After base parsing, reads the top-level "rating" number when resultCode is 0. A missing value
 * gives 0, and any other result code leaves rating at its initial 0.
 */
package ru.weltelor.android.utils.library.authorization.api.parser;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.parser.BaseParser;

/**
 * Парсер для метода получения рейтинга
 */
public final class RatingParser extends BaseParser {

	public long rating;
	
	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		
		if (resultCode == 0) {
			rating = json.optLong("rating");
		}
	}
}
