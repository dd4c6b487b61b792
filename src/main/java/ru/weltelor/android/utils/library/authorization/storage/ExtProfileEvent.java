package ru.weltelor.android.utils.library.authorization.storage;

import ru.weltelor.android.utils.library.common.Coded;

/**
 * Событие загрузки расширенного профиля для обсервера
 * 
 */
public final class ExtProfileEvent extends Coded {
	// ----------------------------------------------------------------------------------------Fields
	/** Менеджер авторизации */
	final AuthManager manager;
	/** Данные о профиле пользователя */
	private ExtendedProfile extProfile;

	// ----------------------------------------------------------------------------------Constructors
	/**
	 * Главный конструктор
	 * 
	 * @param manager
	 *            Менеджер авторизации
	 * @param extProfile
	 *            Данные о профиле пользователя
	 * @param result
	 *            Код результата
	 */
	public ExtProfileEvent(AuthManager manager, ExtendedProfile extProfile, int result) {
		// extProfile is null on error. result is 0 on success and otherwise the code given to
		// onError.
		super(result);
		this.manager = manager;
		this.extProfile = extProfile;
	}
}
