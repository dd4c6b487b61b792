/*
 * Stores per-application dates in a VersionedState's SharedPreferences as Unix seconds, under the
 * key "state" + application + key. Reads and writes first check the stored version, and that check
 * clears the preferences when the version differs.
 */
package ru.weltelor.android.utils.library.common;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.GregorianCalendar;

import ru.weltelor.android.utils.library.DateUtils;

/**
 * Класс для хранения дат состояния текущего приложения в SharedPreferences
 */
public class DateStateStorage implements StateStorage {

	final VersionedState state;
	protected final String keyPrefix;

	public DateStateStorage(VersionedState state) {
		this.state = state;
		this.keyPrefix = "state";
	}

	/**
	 * Сохраняет дату объекта на диске
	 */
	@Override
	public final void setDate(String application, String key,
			GregorianCalendar date) {
		if (date == null)
			throw new IllegalArgumentException("Date can not be null");
		// The check may wipe the preferences, so the current version is written with the date to
		// keep it readable afterwards.
		boolean needsNewVersion = !state.isVersionCurrent();
		Editor editor = state.getPrefs().edit();
		if (needsNewVersion) {
			editor.putInt("v", state.version);
		}
		editor.putLong(keyPrefix + application + key, DateUtils.toUnixSeconds(date));
		editor.apply();
	}

	@SuppressWarnings("javadoc")
	@Override
	public boolean isDateSet(String application, String key) {
		return false;
	}

	@SuppressWarnings("javadoc")
	public final boolean isFresh(String application, String key, int freshness) {
		// Reads through state.getStorage(); freshness is in milliseconds, e.g. a date saved 5000
		// ms ago is fresh for a freshness of 6000.
		return state.getStorage().getDate(application, key).getTimeInMillis() + freshness > DateUtils.now()
				.getTimeInMillis();
	}

	/**
	 * Возвращает дату объекта с диска
	 */
	@Override
	public final GregorianCalendar getDate(String application, String key) {
		SharedPreferences prefs = state.getPrefs();
		// An outdated version yields the epoch, as does a missing key.
		return state.isVersionCurrent() ? DateUtils.fromUnixSeconds(prefs.getLong(keyPrefix + application
				+ key, 0)) : DateUtils.fromUnixSeconds(0);
	}
}
