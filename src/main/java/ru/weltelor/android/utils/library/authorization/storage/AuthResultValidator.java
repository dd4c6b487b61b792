/*
 * Converts a response's numeric result code with ResultCode.fromCode. Any code other than OK
 * throws AuthException with the response message.
 */
package ru.weltelor.android.utils.library.authorization.storage;

import ru.weltelor.android.utils.library.api.ResponseValidator;
import ru.weltelor.android.utils.library.api.response.ResultResponse;
import ru.weltelor.android.utils.library.authorization.api.AuthException;
import ru.weltelor.android.utils.library.authorization.api.ResultCode;

public final class AuthResultValidator implements ResponseValidator {
	@Override
	public final boolean validate(ResultResponse response) throws
			AuthException {
		ResultCode code = ResultCode.fromCode(response.resultCode);
		if (code != ResultCode.OK) {
			throw new AuthException(code, response.message);
		}
		// This is reached only for OK, so the method never returns false.
		return true;
	}
}
