package ru.weltelor.android.utils.library.authorization.view;

/**
 * Reports only that authorization has finished, with no result passed.
 */
public interface AuthCallback {

	/**
	 * Вызывается после завершения процесса авторизации.
	 */
	void onComplete();
}
