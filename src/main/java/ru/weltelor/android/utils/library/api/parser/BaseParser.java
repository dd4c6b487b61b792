package ru.weltelor.android.utils.library.api.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.json.SimpleJsonRequest;

/**
 * Базовый парсер ответа: читает конверт, затем подкласс читает данные, если код результата 0.
 */
public class BaseParser extends SimpleJsonRequest {
	/** Код результата из конверта */
	public long resultCode;

	@Override
	public final void onJson(JSONObject json) throws JSONException {
		parse(json);
	}

	/**
	 * Subclasses call this first, then read their payload only when resultCode is 0.
	 */
	public void parse(JSONObject json) throws JSONException {
		super.onJson(json);
		resultCode = result;
	}

	/**
	 * Массив идентификаторов; числа или числовые строки.
	 */
	protected static ArrayList<Long> parseIds(JSONArray array) throws JSONException {
		ArrayList<Long> ids = new ArrayList<Long>();
		for (int i = 0; i < array.length(); i++) {
			ids.add(array.getLong(i));
		}
		return ids;
	}

	/**
	 * Массив строк, в исходном порядке.
	 */
	protected static ArrayList<String> parseStrings(JSONArray array) throws JSONException {
		ArrayList<String> strings = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			strings.add(array.getString(i));
		}
		return strings;
	}
}
