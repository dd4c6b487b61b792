package ru.weltelor.android.utils.library.authorization.storage;

import ru.weltelor.android.utils.library.common.Coded;

/**
 * Событие загрузки профиля для обсервера
 * 
 */
public final class ProfileEvent extends Coded {
	// ----------------------------------------------------------------------------------------Fields
	/** Менеджер авторизации */
	final AuthManager manager;
	/** Данные о профиле пользователя */
	private Profile profile;

	// ----------------------------------------------------------------------------------Constructors
	/**
	 * Главный конструктор
	 * 
	 * @param manager
	 *            Менеджер авторизации
	 * @param profile
	 *            Данные о профиле пользователя
	 * @param result
	 *            Код результата
	 */
	public ProfileEvent(AuthManager manager, Profile profile, int result) {
		// profile is null on error. result is 0 on success and otherwise the code given to
		// onError.
		super(result);
		this.manager = manager;
		this.profile = profile;
	}
}
