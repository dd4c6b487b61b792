package ru.weltelor.android.utils.library.api.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Конверт ответа API: код результата, версия и текст ошибки лежат на верхнем уровне того же
 * объекта, что и данные. Подклассы читают свои данные, расширяя {@link #onJson(JSONObject)}.
 */
public class SimpleJsonRequest implements JsonCallback {
	/** Код результата ("status"), 0 - успех */
	public long result;
	/** Версия API, которой ответил сервер ("version"), или null */
	public String tag;
	/** Текст ошибки ("error"), или null */
	public String message;

	/**
	 * A missing "status" throws JSONException; "version" and "error" may be absent.
	 */
	@Override
	public void onJson(JSONObject json) throws JSONException {
		result = json.getLong("status");
		tag = json.optString("version", null);
		message = json.optString("error", null);
	}
}
