package ru.weltelor.android.utils.library.api.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Парсер ответа сервиса приложений: конверт и код результата в поле {@link #code}.
 */
public class ResultParser extends BaseParser {
	/** Код результата из конверта */
	public long code;

	/**
	 * Subclasses call this first and read their data only when code is 0.
	 */
	@Override
	public void parse(JSONObject json) throws JSONException {
		super.parse(json);
		code = resultCode;
	}
}
