/*
 * Uses the same self-registering lookup as LoginResultCode but has only OK and UNKNOWN, so
 * fromCode(0) gives OK and any other value gives UNKNOWN. AuthException reads the package-private
 * code.
 */
package ru.weltelor.android.utils.library.authorization.api;

import java.util.HashMap;
import java.util.Map;

public enum ResultCode {

	OK(0),
	UNKNOWN(1);

	final long code;
	private static Map codes;

	ResultCode(long code) {
		this.code = code;
		getCodes().put(code, this);
	}

	private static Map getCodes() {
		if (codes == null) {
			codes = new HashMap();
		}
		return codes;
	}

	public static ResultCode fromCode(long code) {
		ResultCode result = (ResultCode) getCodes().get(code);
		return result == null ? UNKNOWN : result;
	}
}
