package ru.weltelor.android.utils.library.api.parser;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.json.SimpleJsonRequest;

/**
 * Парсер ответа, у которого нет ничего, кроме конверта. Подклассы читают свои данные в
 * {@link #parse(JSONObject)} после вызова super.parse.
 */
public class BaseResponseParser extends SimpleJsonRequest {

	@Override
	public final void onJson(JSONObject json) throws JSONException {
		parse(json);
	}

	public void parse(JSONObject json) throws JSONException {
		super.onJson(json);
	}
}
