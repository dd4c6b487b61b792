/*
 * Builds a single-attempt feedback request from an ApiError, sending the API version as a query
 * parameter and the report as form fields. Email, phone, device info and session id are sent only
 * when non-empty. Each file key is sent as a repeated sorting field. The reply is wrapped as a
 * SimpleResponse.
 */
package ru.weltelor.android.utils.library.mcc.api.error.request;

import android.text.TextUtils;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.SimpleResponse;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;
import ru.weltelor.android.utils.library.mcc.api.error.ApiError;

public final class AddFeedbackRequest extends ApiRequest {

	/**
	 * Конструктор
	 * @param apiVersion версия API
	 * @param errorInfo информация об ошибке
	 */
	public AddFeedbackRequest(String apiVersion, ApiError errorInfo, Object tag) {
		maxRetries = 1;

		url = "https://api.service.example/api/feedback/add";
		addQueryParam("v", apiVersion);

		addFormField("form_factor", String.valueOf(errorInfo.platform));
		// is_auth is always sent, and user_id, which carries the token, goes along only with
		// is_auth=1.
		if (errorInfo.authorized) {
			addFormField("is_auth", "1");
			addFormField("user_id", errorInfo.token);
		} else {
			addFormField("is_auth", "0");
		}
		addFormField("author", errorInfo.author);
		// TextUtils.isEmpty treats null and "" alike, so either value omits the field, while
		// author and description are always sent.
		if (!TextUtils.isEmpty(errorInfo.email)) {
			addFormField("email", errorInfo.email);
		}
		if (!TextUtils.isEmpty(errorInfo.phone)) {
			addFormField("phone", errorInfo.phone);
		}
		addFormField("description", errorInfo.description);

		if (!TextUtils.isEmpty(errorInfo.deviceInfo)) {
			addFormField("device_info", errorInfo.deviceInfo);
		}

		if (!TextUtils.isEmpty(errorInfo.sessionId)) {
			addFormField("uploader_uuid", errorInfo.sessionId);
		}

		// Sends one uploader_sorting[] field per key, in array order. fileIds must not be
		// null, or this loop throws NullPointerException.
		for (String uuid : errorInfo.fileIds) {
			addFormField("uploader_sorting[]", uuid);
		}

		this.tag = tag;
	}

	/**
	 * Only the generic response is read, with no feedback-specific fields.
	 */
	@Override
	protected final ResponseMetadata parseResponse(am response) throws IOException, JSONException {
		return new SimpleResponse(response);
	}
}
