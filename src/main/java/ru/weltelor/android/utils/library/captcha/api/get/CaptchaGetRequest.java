/*
 * Request for a captcha at a given URL: the constructor fills the inherited url and tag fields,
 * and parseResponse wraps the raw reply in a ResponseCaptchaGet.
 */
package ru.weltelor.android.utils.library.captcha.api.get;

import com.b.a.am;

import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;
import ru.weltelor.android.utils.library.captcha.api.response.ResponseCaptchaGet;

public final class CaptchaGetRequest extends ApiRequest {

	public CaptchaGetRequest(String pUrl, Object pRequestId) {
		this.url = pUrl;
		this.tag = pRequestId;
	}

	@Override
	protected final ResponseMetadata parseResponse(am pResponse) {
		return new ResponseCaptchaGet(pResponse);
	}
}
