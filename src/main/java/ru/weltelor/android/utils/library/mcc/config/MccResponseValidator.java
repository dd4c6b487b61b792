/*
 * Checks a result response's code. Any code that maps to something other than ResultCode.OK throws
 * StatusException with that status and the message, so validate never returns false.
 */
package ru.weltelor.android.utils.library.mcc.config;

import ru.weltelor.android.utils.library.api.ResponseValidator;
import ru.weltelor.android.utils.library.api.response.ResultResponse;
import ru.weltelor.android.utils.library.mcc.api.ResultCode;

public final class MccResponseValidator implements ResponseValidator {
	@Override
	public final boolean validate(ResultResponse pResponse) throws StatusException {
		ResultCode status = ResultCode.fromCode(pResponse.resultCode);
		if (status != ResultCode.OK) {
			throw new StatusException(status, pResponse.message);
		}
		return true;
	}
}
