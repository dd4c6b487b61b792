/*
 * Captcha reply type that adds nothing to ApplicationResponse, so CaptchaGetRequest can return a
 * distinct response class.
 */
package ru.weltelor.android.utils.library.captcha.api.response;

import com.b.a.am;

import ru.weltelor.android.utils.library.api.response.ApplicationResponse;

public class ResponseCaptchaGet extends ApplicationResponse {

	public ResponseCaptchaGet(am pResponse) {
		super(pResponse);
	}
}
