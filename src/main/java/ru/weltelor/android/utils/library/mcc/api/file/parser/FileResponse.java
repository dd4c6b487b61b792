/*
 * Parses a file result object into a FileInfo after the base parser has read the result code.
 */
package ru.weltelor.android.utils.library.mcc.api.file.parser;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.parser.ResultParser;
import ru.weltelor.android.utils.library.mcc.api.file.FileInfo;

public final class FileResponse extends ResultParser {

	public FileInfo file = new FileInfo();

	@Override
	public final void parse(JSONObject result) throws JSONException {
		super.parse(result);

		// Only code 0 fills the fields; otherwise file stays a fresh FileInfo, and optString gives
		// "" for any absent key.
		if (code == 0L) {
			file.uuid = result.optString("uuid");
			file.key = result.optString("key");
			file.url = result.optString("url");
			file.urlThumb = result.optString("urlThumb");
		}
	}
}
