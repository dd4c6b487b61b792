/*
 * Request for a user's general profile, identified by a token. The constructor sets the endpoint,
 * the query parameters action=Profile, profile=general and token, and the tag. parseResponse turns
 * the reply into a ResponseExtendedProfile.
 */
package ru.weltelor.android.utils.library.authorization.api.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;
import ru.weltelor.android.utils.library.authorization.api.response.ResponseExtendedProfile;

/**
 * Загрузка информации о профиле пользователя
 */
public final class ExtendedProfileRequest extends ApiRequest {

	public ExtendedProfileRequest(String token, Object tag) {
		super();
		
		this.url = "https://passport-service.example/service/api/passport/v1/";
		addQueryParam("action", "Profile");
		addQueryParam("profile", "general");
		addQueryParam("token", token);
		this.tag = tag;
	}

	@Override
	protected ResponseMetadata parseResponse(am response) throws IOException, JSONException {
		
		// Any IOException or JSONException thrown while ResponseExtendedProfile is built
		// propagates out of parseResponse.
		return new ResponseExtendedProfile(response);
	}

}
