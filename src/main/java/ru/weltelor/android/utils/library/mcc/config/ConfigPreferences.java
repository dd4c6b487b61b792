/*
 * SharedPreferences store for config data that uses ConfigExpiryStore for timestamps. It keeps the
 * constructor's version number in version2, and it returns the saved terms of use only while the
 * stored version marker is current.
 */
package ru.weltelor.android.utils.library.mcc.config;

import android.content.Context;
import android.support.annotation.NonNull;

import ru.weltelor.android.utils.library.common.StateStorage;
import ru.weltelor.android.utils.library.common.VersionedState;

public final class ConfigPreferences extends VersionedState {
	public int version2;
	
	public ConfigPreferences(@NonNull Context pContext, @NonNull String pStoreName, int pVersion) {
		super(pContext, pStoreName, 1);
		this.version2 = pVersion;
		storage=new ConfigExpiryStore(this);
	}

	public final String getTermsOfUse() {
		String result = null;
		if (isVersionCurrent()) {
			result = getPrefs().getString("terms_of_use", null);
		}
		return result;
	}

	/**
	 * Returns the store's check for "terms_of_use_last_update", which ConfigExpiryStore judges
	 * with a one-week window.
	 */
	public final boolean isTermsStale() {
		return ((ConfigExpiryStore)storage).isDateSet("terms_of_use_last_update", "");
	}

	@Override
	public final StateStorage getStorage() {
		return ((ConfigExpiryStore)storage);
	}
}
