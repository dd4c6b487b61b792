/*
 * Checked exception with an optional message.
 */
package ru.weltelor.android.utils.library.api.response;

public final class ApiException extends Exception {

	public ApiException() {
		super();
	}

	public ApiException(String message) {
		super(message);
	}
}
