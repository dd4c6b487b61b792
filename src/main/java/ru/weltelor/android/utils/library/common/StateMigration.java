package ru.weltelor.android.utils.library.common;

import android.content.SharedPreferences;

/**
 * Subscribe to version-changing events in {@link ru.weltelor.android.utils.library.common.VersionedState}
 */
public abstract class StateMigration {
	/**
	 * The migration is created by VersionedState.createMigration and runs inside the owner's
	 * constructor.
	 */
	final VersionedState owner;
	public int version;

	public StateMigration(VersionedState owner, int version) {
		this.owner = owner;
		this.version = version;
	}

	/**
	 * Вызывается, когда старое состояние отличается от нового. Происходит
	 * миграция на новую версию
	 */
	public void onUpgrade(SharedPreferences prefs) {
	}

	/**
	 * Вызывается после того, как состояние старой версии было очищено
	 */
	public void onInstall(SharedPreferences prefs) {
	}
}
