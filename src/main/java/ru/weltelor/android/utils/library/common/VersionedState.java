package ru.weltelor.android.utils.library.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

public abstract class VersionedState {
	protected SharedPreferences prefs = null;
	protected String prefsName = "";
	protected Context context;
	protected boolean migrateOnChange = false;
	@SuppressWarnings("javadoc")
	public int version;
	@SuppressWarnings("javadoc")
	public StateStorage storage;
	private StateMigration migration;

	/**
	 * Applies the editor on SDK > 8, commits it otherwise.
	 */
	public static void commitEditor(Editor editor) {
		if (Build.VERSION.SDK_INT > 8) {
			editor.apply();
		} else {
			editor.commit();
		}
	}

	/**
	 * Если метод возвращает <code>null</code>, то миграция не выполняется.
	 * 
	 * @param oldVersion
	 *            версия, с которой производим миграцию
	 */
	public StateMigration createMigration(int oldVersion) {
		return null;
	}

	/**
	 * @return An actual state storage
	 */
	@SuppressWarnings("javadoc")
	public StateStorage getStorage() {
		return this.storage;
	}

	/**
	 * Initialize preferences if needed and return it instance
	 * 
	 * @return SharedPreferences instance
	 */
	public final SharedPreferences getPrefs() {
		if (this.prefs == null) {
			// Created lazily once. Mode 0 opens the file private to the application.
			this.prefs = context.getSharedPreferences(this.prefsName, 0);
		}

		return this.prefs;
	}

	/**
	 * Проверяет сохраненную версию. Если она не совпадает, выполняет миграцию
	 * (если нужно) и очищает состояние.
	 */
	public boolean isVersionCurrent() {
		// A stored 0 means no version was written yet, so it never counts as current, even when
		// this.version is 0.
		int currentVersion = getPrefs().getInt("v", 0);
		boolean isCurrentVersion = (currentVersion != 0 && currentVersion == this.version);
		if (isCurrentVersion) {
			return true;
		} else {
			// The migration sees the old preferences before they are wiped, and is remembered for
			// onInstall in the constructor.
			if (migrateOnChange && currentVersion != 0) {
				this.migration = createMigration(currentVersion);
				if (this.migration != null) {
					migration.onUpgrade(getPrefs());
				}
			}
			// Clearing also removes the "v" key, so callers must write the version back
			// themselves, as DateStateStorage.setDate does.
			if (Build.VERSION.SDK_INT > 8) {
				getPrefs().edit().clear().apply();
			} else {
				getPrefs().edit().clear().commit();
			}
			return false;
		}
	}

	@SuppressWarnings("javadoc")
	public VersionedState(Context context, String prefsName, int version) {
		this(context, prefsName, version, false);
	}

	@SuppressWarnings("javadoc")
	public VersionedState(Context context, String prefsName, int version,
			boolean migrateOnChange) {
		this.context = context;
		this.prefsName = prefsName;
		this.version = version;
		this.migrateOnChange = migrateOnChange;
		getPrefs();
		// Must run after the fields are set, because the check reads prefsName and version.
		boolean isCurrentVersion = isVersionCurrent();
		// If the version did not match, let the migration handle the cleared state
		if (!isCurrentVersion && migrateOnChange) {
			if (migration != null) {
				migration.onInstall(getPrefs());
			}
		}
	}
}
