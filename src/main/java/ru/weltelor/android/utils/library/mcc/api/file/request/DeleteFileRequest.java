package ru.weltelor.android.utils.library.mcc.api.file.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.SimpleResponse;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;
import ru.weltelor.android.utils.library.mcc.api.file.FileApi;

public final class DeleteFileRequest extends ApiRequest {

	/**
	 * Конструктор
	 * @param apiVersion версия API
	 * @param key ключ файла
	 * @param uuid идентификатор загрузки
	 */
	public DeleteFileRequest(
		String apiVersion, String key, String uuid, Object tag
	) {
		maxRetries = 1;

		// Built from FileApi.baseUrl on each request, so a base URL changed at run time applies.
		url = FileApi.baseUrl + "delete";
		addQueryParam("v", apiVersion);

		// key and uuid are always sent as given, with no check for null or empty.
		addFormField("key", key);
		addFormField("uuid", uuid);

		this.tag = tag;
	}

	@Override
	protected final ResponseMetadata parseResponse(am response) throws IOException, JSONException {
		return new SimpleResponse(response);
	}
}
