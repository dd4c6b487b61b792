/*
 * Checked exception carrying a ResultCode and error text. Its message embeds status.code, so
 * passing a null status throws NullPointerException while the exception is being built.
 */
package ru.weltelor.android.utils.library.authorization.api;

/**
 * Ошибка авторизации.
 */
public final class AuthException extends Exception {

	public ResultCode status;
	private String errorText;
	
	public AuthException(ResultCode status, String errorText) {
		super("Status is " + status.code + " and error text is '" + errorText + "'");
		this.status = status;
		this.errorText = errorText;
	}
	
}
