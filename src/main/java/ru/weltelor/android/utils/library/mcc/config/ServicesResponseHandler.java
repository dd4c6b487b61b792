/*
 * Saves a services response for ServicesLoader: the raw body goes into preferences under
 * services_response, the stored version is updated when stale, and the expiry store records
 * services_last_update, which ServicesLoader.isCacheFresh checks later.
 */
package ru.weltelor.android.utils.library.mcc.config;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;

import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.api.response.BaseResponse;
import ru.weltelor.android.utils.library.api.response.ResponseListener;
import ru.weltelor.android.utils.library.mcc.api.info.response.ResponseServices;

/**
 * Обработчик ответа от сервера.
 */
final class ServicesResponseHandler implements ResponseListener {

    final ServicesLoader owner;

    ServicesResponseHandler(ServicesLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(BaseResponse r) {
        ResponseServices response = (ResponseServices)r;
        try {
            ConfigPreferences preferences = owner.preferences;
            // If reading the body throws IOException, the catch below skips every write, including
            // the date, and only logs.
            String body = response.readBody();
            boolean versionChanged = !preferences.isVersionCurrent();
            SharedPreferences.Editor editor = preferences.getPrefs().edit();
            // loadCache reads services_response only when the version is current, so writing v
            // here keeps the saved body usable on the next load.
            if (versionChanged) {
                editor.putInt("v", preferences.version);
            }
            editor.putString("services_response", body);
            ConfigPreferences.commitEditor(editor);
            ((ConfigExpiryStore) owner.preferences.storage).setDate("services_last_update", "", DateUtils.now());
        }
        catch (IOException e) {
            Log.e("ServicesResponseHandler", new StringBuilder("Can't save response data: ").append(e.getMessage()).toString(), e);
        }
    }
}
