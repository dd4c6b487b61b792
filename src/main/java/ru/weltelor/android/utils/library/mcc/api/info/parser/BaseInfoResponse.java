/*
 * Parses an info result into an AppInfo whose concrete type comes from the subclass's createInfo.
 * parse runs the base parser first. On code 0 it creates the object and calls fillInfo, which
 * subclasses can extend to read more fields. Any other code sets info to null.
 */
package ru.weltelor.android.utils.library.mcc.api.info.parser;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.parser.ResultParser;
import ru.weltelor.android.utils.library.mcc.api.info.AppInfo;

public abstract class BaseInfoResponse extends ResultParser {

	public AppInfo info;

	/**
	 * A missing key and JSON null both give 0, e.g. {"lastVersion":null} yields 0.
	 */
	public static long getLong(JSONObject result, String fieldName) {
		if (result.has(fieldName) && !result.isNull(fieldName))
			return result.optLong(fieldName);

		return 0;
	}

	/**
	 * The isNull check is needed because optString renders JSON null as the text "null"; here null
	 * and a missing key both give "".
	 */
	private static String getString(JSONObject result, String fieldName) {
		if (result.has(fieldName) && !result.isNull(fieldName))
			return result.optString(fieldName);

		return "";
	}

	protected abstract AppInfo createInfo();

	@Override
	public final void parse(JSONObject result) throws JSONException {
		super.parse(result);

		if (code != 0L) {
			info = null;
			return;
		}

		info = createInfo();
		fillInfo(result);
	}

	/**
	 * Calls each AppInfo setter once with its matching JSON key; info must already be set, as
	 * parse does before calling this.
	 */
	protected void fillInfo(JSONObject result) {
		info.setDomain(getString(result, "domain"));
		info.setDomainUrl(getString(result, "domainUrl"));
		info.setRegionDomain(getString(result, "regionDomain"));
		info.setRegionDomainUrl(getString(result, "regionDomainUrl"));
		info.setCityCode(getString(result, "cityCode"));
		info.setCityName(getString(result, "cityName"));
		info.setRegionName(getString(result, "regionName"));
		info.setSupportPhoneFriendly(getString(result, "supportPhoneFriendly"));
		info.setSupportPhone(getString(result, "supportPhone"));
		info.setSupportEmail(getString(result, "supportEmail"));
		info.setRegisterUrl(getString(result, "registerUrl"));
		info.setForgotUrl(getString(result, "forgotUrl"));
		info.setShareApplicationUrl(getString(result, "shareApplicationUrl"));
		info.setLastVersion(getLong(result, "lastVersion"));
		info.setUpdateTitle(getString(result, "updateTitle"));
		info.setUpdateText(getString(result, "updateText"));
	}
}
