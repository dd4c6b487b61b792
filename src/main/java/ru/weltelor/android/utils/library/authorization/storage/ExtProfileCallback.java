/*
 * Receives extended-profile outcomes from ExtendedProfileTask. On success it writes the profile
 * fields and three photos into SharedPreferences. It then clears AuthManager.extProfileTask and
 * notifies extProfileNotifier observers with an ExtProfileEvent.
 */
package ru.weltelor.android.utils.library.authorization.storage;

import android.content.SharedPreferences;

import ru.weltelor.android.utils.library.authorization.tasks.ExtendedProfileCallback;

/**
 * Коллбек для загрузки расширенного профиля
 * 
 */
final class ExtProfileCallback implements ExtendedProfileCallback {
	// ----------------------------------------------------------------------------------------Fields
	/** Менеджер авторизации */
	final AuthManager manager;

	// ----------------------------------------------------------------------------------Constructors
	/** Конструктор */
	ExtProfileCallback(AuthManager manager) {
		this.manager = manager;
	}

	// --------------------------------------------------------------------------------------Methods
	/**
	 * Уведомить о завершении загрузки расширенного профиля
	 * 
	 * @param extProfile
	 *            Расширенный профиль
	 * @param result
	 *            Код результата
	 */
	private void notifyResult(ExtendedProfile extProfile, int result) {
		// Drops the finished task reference first, so observers see no task held.
		manager.extProfileTask = null;
		// The changed flag must be set, or notifyObservers skips every observer.
		manager.extProfileNotifier.setChanged();
		manager.extProfileNotifier
				.notifyObservers(new ExtProfileEvent(manager, extProfile, result));
	}

	@Override
	public final void onError(int result) {
		// Failures report null profile data with the given code.
		notifyResult(null, result);
	}
	
	@Override
	public final void onSuccess(ExtendedProfile extProfile) {
		AuthStorage s = manager.preferences;
		// Записать профиль в хранилище
		if (extProfile == null) {
			// Throwing here happens before notifyResult, so no event is sent and extProfileTask
			// stays set.
			throw new IllegalArgumentException("Profile data can not be null");
		}
		// Unlike AuthCallback, no clearAll is called, so the authorization keys and the basic
		// profile keys remain.
		SharedPreferences.Editor editor = s.getPrefs().edit();
		s.saveVersion(editor);
		editor.putLong("extProfileGender", extProfile.gender);
		editor.putString("extProfileFirstName", extProfile.firstName);
		editor.putString("extProfileLastName", extProfile.lastName);
		editor.putString("extProfileBirthday", extProfile.birthday);
		editor.putString("extProfileMidName", extProfile.midName);
		// The suffix keeps the keys of the three photos apart inside one editor.
		AuthStorage.writePhoto(editor, extProfile.avatar, "_avatar");
		AuthStorage.writePhoto(editor, extProfile.smallAvatar, "_smallAvatar");
		AuthStorage.writePhoto(editor, extProfile.photo, "_photo");
		// One commit applies all extended-profile keys together.
		AuthStorage.commitEditor(editor);
		notifyResult(extProfile, 0);
	}
}
