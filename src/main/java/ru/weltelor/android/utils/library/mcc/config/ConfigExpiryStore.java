/*
 * Date store for config data with its own freshness windows. Terms of use stay fresh for a week,
 * config and services for a day, and any other key uses the parent's rule.
 */
package ru.weltelor.android.utils.library.mcc.config;

import ru.weltelor.android.utils.library.common.DateStateStorage;

public final class ConfigExpiryStore extends DateStateStorage{
	final ConfigPreferences owner;

	public ConfigExpiryStore(ConfigPreferences pOwner){
		super(pOwner);
		owner=pOwner;
	}

	@Override
	public final boolean isDateSet(String pKey, String pValue) {
		if(pKey.equals("terms_of_use_last_update")) {
			// 1000*60*60*24*7 = 604,800,000 ms, which fits in an int; one day is 86,400,000 ms.
			final int ONE_WEEK = 1000 * 60 * 60 * 24 * 7;
			return isFresh(pKey, pValue, ONE_WEEK);
		} else if(pKey.equals("config_last_update") || pKey.equals("services_last_update")) {
			final int ONE_DAY = 1000 * 60 * 60 * 24;
			return isFresh(pKey, pValue, ONE_DAY);
		}
		
		return super.isDateSet(pKey, pValue);
	}
}
