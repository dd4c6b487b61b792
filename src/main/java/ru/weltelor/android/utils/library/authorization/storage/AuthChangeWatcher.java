package ru.weltelor.android.utils.library.authorization.storage;

import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Класс-наблюдатель за изменением авторизации
 */
final class AuthChangeWatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Хранилище
	 */
	final AuthStorage storage;

	/**
	 * Статус авторизации
	 */
	private boolean authorized;

	/**
	 * Конструктор
	 *
	 * @param pStorage хранилище
	 */
	AuthChangeWatcher(AuthStorage pStorage) {
		storage = pStorage;
		// The starting state is taken at registration; only later flips are reported.
		authorized = storage.isAuthorized();
	}

	/**
	 * Конструктор для создания из хранилища
	 *
	 * @param pStorage хранилище
	 * @param pUnused не используется
	 */

	/**
	 * Уведомить слушателей
	 *
	 * @param pNowAuthorized авторизован ли пользователь сейчас
	 */
	private void notifyListeners(boolean pNowAuthorized) {
		// Walks the live list, so callbacks must not add or remove listeners.
		for (AuthListener listener : (ArrayList<AuthListener>) storage.listeners) {
			if (pNowAuthorized) {
				listener.onAuthorized();
			} else {
				listener.onUnauthorized();
			}
		}
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (authorized != storage.isAuthorized()) {
			// Becoming authorized is reported only once the extended profile keys exist too; until
			// then the old state is kept and rechecked on the next change.
			if (storage.isAuthorized() && storage.hasExtendedProfile()) {
				authorized = storage.isAuthorized();
				notifyListeners(authorized);
			}
			if (!storage.isAuthorized()) {
				authorized = storage.isAuthorized();
				notifyListeners(authorized);
			}
		}
	}
}
