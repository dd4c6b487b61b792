/*
 * Saves a config reply from ConfigLoader.fetchRemote. The raw body goes under "config_response",
 * where loadCache later reads it, and "config_last_update" is stamped with the current time.
 */
package ru.weltelor.android.utils.library.mcc.config;

import android.content.SharedPreferences;

import java.io.IOException;

import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.api.response.BaseResponse;
import ru.weltelor.android.utils.library.api.response.ResponseListener;
import ru.weltelor.android.utils.library.api.response.SimpleResponse;

final class ConfigResponseCallback implements ResponseListener {
	final ConfigLoader loader;

	ConfigResponseCallback(ConfigLoader pLoader) {
		loader = pLoader;
	}

	// Package-level entry point; the byte argument is unused.

	@Override
	public final void onResponse(BaseResponse pResult) {
		SimpleResponse response=(SimpleResponse)pResult;
		try {
			ConfigPreferences preferences = loader.preferences;
			// If reading the body throws IOException, nothing is written and the timestamp stays
			// unchanged.
			String body = response.readBody();
			boolean update = !preferences.isVersionCurrent();
			SharedPreferences.Editor editor = preferences.getPrefs().edit();
			// Writes the version marker when it is missing or different, so that loadCache, which
			// checks it, will accept the saved body.
			if(update){
				editor.putInt("v", preferences.version);
			}
			editor.putString("config_response", body);
			ConfigPreferences.commitEditor(editor);
			((ConfigExpiryStore)loader.preferences.storage).setDate("config_last_update", "", DateUtils.now());
		} catch (IOException e) {
			String error="Can't save response data: " + e.getMessage();
		}
	}
}
