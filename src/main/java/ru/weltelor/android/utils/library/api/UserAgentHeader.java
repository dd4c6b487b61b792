package ru.weltelor.android.utils.library.api;

import ru.weltelor.android.utils.library.StringUtils;
import ru.weltelor.android.utils.library.api.request.ApiRequest;

/**
 * User-Agent header helper class
 * 
 */
public final class UserAgentHeader {

	/**
	 * Adds User-Agent to the request if it is not empty
	 * 
	 * @param request
	 *            Api request to add user agent to
	 * @param userAgent
	 *            <code>user-agent</code> http header value
	 */
	public static void setUserAgent(
			ApiRequest request,
			String userAgent) {
		// A null or empty value adds nothing, so the request keeps its existing headers.
		if (!StringUtils.isNullOrEmpty(userAgent)) {
			request.addHeader("User-Agent", userAgent);
		}
	}
}
