package ru.weltelor.android.utils.library.authorization.api.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;
import ru.weltelor.android.utils.library.authorization.api.response.ResponseProfile;

/**
 * Информация о профиле пользователя
 */
public final class InfoRequest extends ApiRequest {
	
	/**
	 * Создаёт новый запрос
	 * @param userId - id запрашиваемого профиля
	 * @param tag объект-тег, который будет прикреплён к результату
	 */
	public InfoRequest(String userId, Object tag) {
		super();
		this.url = "https://passport-service.example/service/api/passport/v1/";
		addQueryParam("action", "Info");
		// Sent as given, without checks; this id picks the profile returned.
		addQueryParam("UserId", userId);
		this.tag = tag;
	}
	
	@Override
	protected ResponseMetadata parseResponse(am response) throws IOException, JSONException {
		
		// The body is read with ProfileInfoParser, which looks in the "info" object.
		return new ResponseProfile(response);
	}

}
