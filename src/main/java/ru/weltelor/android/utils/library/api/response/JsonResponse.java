package ru.weltelor.android.utils.library.api.response;

import com.b.a.am;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.json.JsonCallback;

/**
 * Json-ответ
 * 
 */
public class JsonResponse extends BaseResponse {
	public JSONObject json = null;

	/**
	 * Конструктор
	 * 
	 * @param response
	 *            Ответ сервера
	 */
	public JsonResponse(am response) {
		super(response);
	}

	/**
	 * Конструктор
	 * 
	 * @param stream
	 *            поток, связанный с телом ответа
	 */
	@Deprecated
	public JsonResponse(InputStream stream) {
		super(stream);
	}

	/**
	 * Получить данные в соответствии с протоколом запроса
	 * 
	 * @param callback
	 * @throws IOException
	 * @throws JSONException
	 */
	protected final void parseJson(JsonCallback callback) throws IOException,
			JSONException {
		// The response is closed even if reading or parsing fails. An empty body throws
		// JSONException.
		try {
			json = new JSONObject(readBody());
		} finally {
			closeQuietly();
		}
		// The callback runs only after a successful parse and after closing, so it must work from
		// json alone.
		callback.onJson(json);
	}
}
