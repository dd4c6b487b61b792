package ru.weltelor.android.utils.library.authorization.api.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;
import ru.weltelor.android.utils.library.authorization.api.response.ResponseAuth;

/**
 * Авторизация пользователя
 */
public final class LoginRequest extends ApiRequest {

	/**
	 * Создаёт новый запрос
	 * @param email - имейл пользователя
	 * @param password - пароль
	 * @param permanent - признак того, что пользователь разрешает постоянное хранение пароля
	 * @param tag объект-тег, который будет прикреплён к результату
	 */
	public LoginRequest(String email, String password, int permanent, Object tag) {
		super();
		
		this.url = "https://auth-service.example/service/api/auth/public/1/login/";
		addQueryParam("email", email);
		addQueryParam("password", password);
		// The flag goes out as its decimal text, so 1 is sent as "1".
		addQueryParam("remember", String.valueOf(permanent));
		// The tag is attached to the result of this request.
		this.tag = tag;
	}
	
	
	@Override
	protected ResponseMetadata parseResponse(am response)
			throws IOException, JSONException {
		
		// The body is parsed as an authorization result holding AuthData.
		return new ResponseAuth(response);
	}

}
