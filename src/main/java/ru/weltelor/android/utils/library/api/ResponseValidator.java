package ru.weltelor.android.utils.library.api;

import ru.weltelor.android.utils.library.api.response.ResultResponse;
import ru.weltelor.android.utils.library.authorization.api.AuthException;
import ru.weltelor.android.utils.library.mcc.config.StatusException;

/**
 * Strategy interface object which is able to validate response fields, being
 * deserialized from json into java
 * 
 */
public interface ResponseValidator {

	/**
	 * Validates a response. Called after the response is deserialized and its
	 * HTTP status code is checked.
	 * 
	 * @param response
	 *            a response to validate
	 * @return <code>true</code> in case response is valid, <code>false</code>
	 *         otherwise
	 * @throws AuthException
	 *             if authorization could not be completed
	 * @throws StatusException
	 *             in case status code is mangled
	 */
	boolean validate(ResultResponse response) throws AuthException,
			StatusException;
}
