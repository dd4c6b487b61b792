package ru.weltelor.android.utils.library.authorization.api.parser;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.parser.BaseParser;
import ru.weltelor.android.utils.library.authorization.storage.AuthData;

/**
 * Парсер ответа авторизации: объект "auth" со статусом входа, токеном и id пользователя.
 */
public final class AuthParser extends BaseParser {

	public AuthData auth = new AuthData();

	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);

		if (resultCode == 0) {
			// The login status (LoginResultCode) is separate from the envelope code. A missing
			// "auth" object throws JSONException.
			JSONObject data = json.getJSONObject("auth");
			auth.status = data.getLong("status");
			auth.token = data.optString("token");
			auth.userId = data.optString("userId");
		}
	}
}
