/*
 * Reads an extended user profile from a JSON reply into the public profile field. parse first runs
 * the base parsing. Only if the inherited resultCode is then 0 does it copy names, birthday,
 * gender and three images from the "profile" object.
 */
package ru.weltelor.android.utils.library.authorization.api.parser;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.parser.BaseParser;
import ru.weltelor.android.utils.library.authorization.storage.ExtendedProfile;
import ru.weltelor.android.utils.library.authorization.storage.Photo2;

/**
 * Парсер расширенного профиля пользователя
 */
public final class ExtendedProfileParser extends BaseParser {

	public ExtendedProfile profile = new ExtendedProfile();
	
	/**
	 * With a null image the new Photo2 is returned untouched. In a present image, missing keys
	 * give 0 for numbers and an empty string for text.
	 */
	private static Photo2 parseImage(JSONObject image) {
		Photo2 result = new Photo2();
		
		if (image != null) {
			result.width = image.optLong("w");
			result.height = image.optLong("h");
			result.size = image.optLong("size");
			result.mime = image.optString("mime");
			result.url = image.optString("url");
		}
		
		return result;
	}
	
	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		
		if (resultCode == 0) {
			// getJSONObject throws JSONException when "profile" is absent, so a success reply
			// without it aborts parsing.
			JSONObject data = json.getJSONObject("profile");
			
			// Text fields are set only when the key exists and is not JSON null; otherwise they
			// keep the values the new profile started with. Gender falls back to 0 when missing.
			if (data.has("FirstName") && !data.isNull("FirstName")) profile.firstName = data.optString("FirstName");
			if (data.has("LastName") && !data.isNull("LastName")) profile.lastName = data.optString("LastName");
			if (data.has("MidName") && !data.isNull("MidName")) profile.midName = data.optString("MidName");
			if (data.has("Birthday") && !data.isNull("Birthday")) profile.birthday = data.optString("Birthday");
			
			profile.gender = data.optLong("Gender");
			
			profile.avatar = parseImage(data.optJSONObject("Avatar"));
			profile.smallAvatar = parseImage(data.optJSONObject("AvatarSmall"));
			profile.photo = parseImage(data.optJSONObject("Photo"));
		}
	}

}
