/*
 * Reads the text field of a result with code 0, using "" when it is absent or JSON null. On other
 * codes, text keeps its previous value.
 */
package ru.weltelor.android.utils.library.mcc.api.info.parser;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.parser.ResultParser;

public final class InfoTextResponse extends ResultParser {

	public String text;

	@Override
	public final void parse(JSONObject result) throws JSONException {
		super.parse(result);

		if (code == 0L) {
			if (result.has("text") && !result.isNull("text"))
				text = result.optString("text");
			else
				text = "";
		}
	}
}
