/*
 * Entry point for captcha API calls; both constructors hand an ApiRequest to CallbackDispatcher,
 * and the no-argument one creates a fresh one.
 */
package ru.weltelor.android.utils.library.captcha.api;

import ru.weltelor.android.utils.library.api.ApiRequest;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;

public final class CaptchaApi extends CallbackDispatcher {
	
	@SuppressWarnings("deprecation")
	@Deprecated
	public CaptchaApi() {
		super(new ApiRequest());
	}

	public CaptchaApi(ApiRequest pRequest) {
		super(pRequest);
	}
}
