/*
 * Receives basic-profile outcomes from ProfileTask. On success it writes gender, user id, names
 * and birthday into SharedPreferences. It then clears AuthManager.profileTask and notifies
 * profileNotifier observers with a ProfileEvent carrying the profile and result code.
 */
package ru.weltelor.android.utils.library.authorization.storage;

import android.content.SharedPreferences;


/**
 * Коллбек для загрузки профиля
 * 
 */
final class ProfileCallback implements ru.weltelor.android.utils.library.authorization.tasks.ProfileCallback {
	// ----------------------------------------------------------------------------------------Fields
	/** Менеджер авторизации */
	final AuthManager manager;

	// ----------------------------------------------------------------------------------Constructors
	/** Конструктор */
	ProfileCallback(AuthManager manager) {
		this.manager = manager;
	}

	// --------------------------------------------------------------------------------------Methods
	/**
	 * Уведомить о завершении этапа заполнения профиля
	 * 
	 * @param profile
	 *            Экземпляр обьекта {@code Profile}
	 * @param result
	 *            Код результата
	 */
	private void notifyResult(Profile profile, int result) {
		// Clearing the task reference first means observers run with no profile task held.
		manager.profileTask = null;
		// Without setChanged, Observable.notifyObservers would skip every observer.
		manager.profileNotifier.setChanged();
		manager.profileNotifier.notifyObservers(new ProfileEvent(
				manager, profile, result));
	}

	@Override
	public final void onError(int result) {
		// Errors carry null profile data and the failing result code.
		notifyResult(null, result);
	}
	
	@Override
	public final void onSuccess(Profile profile) {
		AuthStorage s = manager.preferences;
		// Записать профиль в хранилище
		if (profile == null) {
			// This throws before anything is written or notified, so profileTask stays set.
			throw new IllegalArgumentException("Profile data can not be null");
		}
		// Existing authorization and extended-profile keys are left untouched, because no clearAll
		// is called on this editor.
		SharedPreferences.Editor editor = s.getPrefs().edit();
		s.saveVersion(editor);
		editor.putLong("profileGender", profile.gender);
		editor.putLong("profileUserID", profile.userId);
		editor.putString("profileFirstName", profile.firstName);
		editor.putString("profileLastName", profile.lastName);
		editor.putString("profileBirthday", profile.birthday);
		editor.putString("profileMidName", profile.midName);
		// All profile keys are committed together, before observers are told.
		AuthStorage.commitEditor(editor);
		// 0 signals success, the same value AuthManager.toCode gives for OK.
		notifyResult(profile, 0);
	}
}
