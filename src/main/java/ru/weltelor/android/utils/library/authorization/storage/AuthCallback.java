/*
 * Receives login outcomes from LoginTask. On success it replaces the stored authorization data in
 * SharedPreferences. It then clears AuthManager.authTask and notifies authNotifier observers with
 * an AuthEvent carrying the data and result code.
 */
package ru.weltelor.android.utils.library.authorization.storage;

import android.content.SharedPreferences;

import ru.weltelor.android.utils.library.authorization.tasks.LoginCallback;

/**
 * Коллбек для этапа авторизации
 * 
 */
public final class AuthCallback implements LoginCallback {
	// ----------------------------------------------------------------------------------------Fields
	/** Менеджер авторизации */
	final AuthManager manager;

	// ----------------------------------------------------------------------------------Constructors
	/** Конструктор */
	AuthCallback(AuthManager manager) {
		this.manager = manager;
	}

	// --------------------------------------------------------------------------------------Methods
	/**
	 * Уведомить о завершении этапа авторизации
	 * 
	 * @param data
	 *            Данные об авторизации
	 * @param result
	 *            Код результата авторизации
	 */
	private void notifyResult(AuthData data, int result) {
		// Drops the manager's reference to the finished task before observers run.
		manager.authTask = null;
		// Observable.notifyObservers does nothing unless the changed flag is set. The notifier
		// overrides setChanged so this same-package class can call it.
		manager.authNotifier.setChanged();
		manager.authNotifier.notifyObservers(new AuthEvent(manager, data, result));
	}
	
	@Override
	public final void onError(int result) {
		// Errors pass null data together with the result code.
		notifyResult(null, result);
	}
	
	@Override
	public final void onSuccess(AuthData data) {
		AuthStorage s = manager.preferences;
		String email = manager.email;
		// Записать результат авторизации в хранилище
		if (data == null) {
			throw new IllegalArgumentException(
					"Authorization data can not be null");
		}
		// The email comes from AuthManager.login. A null or empty email throws before anything is
		// written, and then no event is sent.
		if (email == null || email.length() == 0) {
			throw new IllegalArgumentException("Incorrect email");
		}
		SharedPreferences.Editor editor = s.getPrefs().edit();
		// The order is the same as in AuthManager.logOut: clearAll, then saveVersion, then the new
		// keys. A single commit at the end applies them together.
		AuthStorage.clearAll(editor);
		s.saveVersion(editor);
		editor.putLong("authStatus", data.status);
		editor.putString("authToken", data.token);
		editor.putString("authUserId", data.userId);
		editor.putString("authLastEmail", email);
		AuthStorage.commitEditor(editor);
		// 0 is the success code, matching AuthManager.toCode for OK.
		notifyResult(data, 0);
	}
}
