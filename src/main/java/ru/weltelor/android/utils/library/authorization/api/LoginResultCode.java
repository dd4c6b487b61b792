/*
 * Maps numeric login result codes from the server to enum constants. Each constant registers
 * itself in a lazily created map as it is constructed, and unknown codes fall back to UNKNOWN. For
 * example, fromCode(4) gives INCORRECT_PASSWORD and fromCode(99) gives UNKNOWN.
 */
package ru.weltelor.android.utils.library.authorization.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Коды ошибок, возвращаемые сервером
 */
public enum LoginResultCode {
	
	OK(0),
	UNKNOWN(1),
	NOT_FOUND(2),
	INVALID_EMAIL(3),
	INCORRECT_PASSWORD(4),
	USER_IS_NOT_ACTIVATED(5);
	
	private final long code;
	/**
	 * Must stay without an initializer. Enum constants are built before static initializers run,
	 * so an initializer here would replace the filled map with an empty one.
	 */
	private static Map codes;
	
	private LoginResultCode(long code) {
		this.code = code;
		getCodes().put(code, this);
	}
	
	private static Map getCodes() {
		if (codes == null) {
			codes = new HashMap();
		}
		
		return codes;
	}
	
	public static LoginResultCode fromCode(long code) {
		LoginResultCode result = (LoginResultCode)getCodes().get(code);
		return (result == null) ? UNKNOWN : result;
	}
}
