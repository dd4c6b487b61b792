/*
 * Fills a Profile from the "info" object of a JSON reply, but only when the inherited resultCode
 * is 0 after base parsing. If "info" is missing in that case, getJSONObject raises JSONException.
 */
package ru.weltelor.android.utils.library.authorization.api.parser;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.parser.BaseParser;
import ru.weltelor.android.utils.library.authorization.storage.Profile;

/**
 * Парсер информации о профиле пользователя
 */
public final class ProfileInfoParser extends BaseParser {

	public Profile profile = new Profile();
	
	@Override
	public final void parse(JSONObject json) throws JSONException {

		super.parse(json);
		
		if (resultCode == 0) {
			JSONObject data = json.getJSONObject("info");
			
			// Names, birthday and middle name are copied only when present and not JSON null.
			// UserID and Gender default to 0 when absent.
			if (data.has("FirstName") && !data.isNull("FirstName")) profile.firstName = data.optString("FirstName");
			if (data.has("LastName") && !data.isNull("LastName")) profile.lastName = data.optString("LastName");
			if (data.has("Birthday") && !data.isNull("Birthday")) profile.birthday = data.optString("Birthday");
			
			profile.userId = data.optLong("UserID");
			if (data.has("MidName") && !data.isNull("MidName")) profile.midName = data.optString("MidName");
			profile.gender = data.optLong("Gender");
		}
		
	}
}
