/*
 * Subclass of CallbackDispatcher that adds no behavior; its one constructor only hands the
 * ApiRequest to the parent.
 */
package ru.weltelor.android.utils.library.authorization.api;

import ru.weltelor.android.utils.library.api.CallbackDispatcher;
import ru.weltelor.android.utils.library.api.ApiRequest;

public final class AuthApiException extends CallbackDispatcher {

	public AuthApiException(ApiRequest request) {
		super(request);
	}

}
