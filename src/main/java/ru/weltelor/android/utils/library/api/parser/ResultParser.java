package ru.weltelor.android.utils.library.api.parser;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.json.SimpleJsonRequest;

/**
 * Парсер ответа сервиса приложений: конверт и код результата в поле {@link #code}.
 */
public class ResultParser extends SimpleJsonRequest {
	/** Код результата из конверта */
	public long code;

	@Override
	public final void onJson(JSONObject json) throws JSONException {
		parse(json);
	}

	/**
	 * Subclasses call this first and read their data only when code is 0.
	 */
	public void parse(JSONObject json) throws JSONException {
		super.onJson(json);
		code = result;
	}
}
