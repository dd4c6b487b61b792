/*
 * Wraps the extended profile reply. After the base constructor runs, an ExtendedProfileParser is
 * applied through readFromRequest and its profile is exposed. That profile is created empty by the
 * parser, so a non-zero result code leaves it with its initial values.
 */
package ru.weltelor.android.utils.library.authorization.api.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.response.ResultResponse;
import ru.weltelor.android.utils.library.authorization.api.parser.ExtendedProfileParser;
import ru.weltelor.android.utils.library.authorization.storage.ExtendedProfile;

/**
 * Ответ метода получения расширенного профиля пользователя
 *
 */
public class ResponseExtendedProfile extends ResultResponse {

	public ExtendedProfile profile;
	
	public ResponseExtendedProfile(am response) throws IOException,
			JSONException {
		super(response);
		
		ExtendedProfileParser pp = new ExtendedProfileParser();
		readFromRequest(pp);
		profile = pp.profile;
	}

}
