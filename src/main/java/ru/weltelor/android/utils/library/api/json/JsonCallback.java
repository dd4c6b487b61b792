package ru.weltelor.android.utils.library.api.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Обратный вызов для получения JSON объекта из ответа на запрос
 * 
 */
public interface JsonCallback {
	/**
	 * Gets the parsed body after the response is closed. A JSONException thrown here reaches the
	 * caller of parseJson.
	 */
	public void onJson(JSONObject json) throws JSONException;
}
