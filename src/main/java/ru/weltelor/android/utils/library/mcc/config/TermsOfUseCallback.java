/*
 * Stores a terms-of-use reply for MccManager under "terms_of_use" and stamps
 * "terms_of_use_last_update"; ConfigPreferences reads both later.
 */
package ru.weltelor.android.utils.library.mcc.config;

import android.content.SharedPreferences;

import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.api.response.BaseResponse;
import ru.weltelor.android.utils.library.api.response.ResponseListener;
import ru.weltelor.android.utils.library.mcc.api.info.response.ResponseTermOfUse;

final class TermsOfUseCallback implements ResponseListener {
	final MccManager owner;

	TermsOfUseCallback(MccManager pOwner) {
		owner = pOwner;
	}

	// Package-level entry point; the byte argument is unused.

	@Override
	public final void onResponse(BaseResponse pResult) {
		ResponseTermOfUse response = (ResponseTermOfUse)pResult;
		// With no preferences on the owner, the reply is dropped without saving.
		if(owner.preferences != null){
			ConfigPreferences preferences = owner.preferences;
			String termsOfUse = response.termOfUse;
			boolean update = !preferences.isVersionCurrent();
			SharedPreferences.Editor editor = preferences.getPrefs().edit();
			// The version marker is set when it is missing or different, since getTermsOfUse
			// returns null until the marker is current.
			if(update){
				editor.putInt("v", preferences.version);
			}
			editor.putString("terms_of_use", termsOfUse);
			ConfigPreferences.commitEditor(editor);
			((ConfigExpiryStore)owner.preferences.storage).setDate("terms_of_use_last_update", "", DateUtils.now());
		}
	}
}
