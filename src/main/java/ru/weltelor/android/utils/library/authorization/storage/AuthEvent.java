package ru.weltelor.android.utils.library.authorization.storage;

import ru.weltelor.android.utils.library.common.Coded;

/**
 * Событие завершения авторизации для обсервера
 * 
 */
public final class AuthEvent extends Coded {
	// ----------------------------------------------------------------------------------------Fields
	/** Менеджер авторизации */
	final AuthManager manager;
	/** Данные об авторизации */
	private AuthData authData;

	// ----------------------------------------------------------------------------------Constructors
	/**
	 * Главный конструктор
	 * 
	 * @param manager
	 *            Менеджер авторизации
	 * @param authData
	 *            Данные об авторизации
	 * @param result
	 *            Код результата авторизации
	 */
	public AuthEvent(AuthManager manager, AuthData authData, int result) {
		// result is 0 on success. On error, authData is null and result holds the code given to
		// onError.
		super(result);
		this.manager = manager;
		this.authData = authData;
	}
}
