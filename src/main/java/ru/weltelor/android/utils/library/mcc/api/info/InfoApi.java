/*
 * Binds the info API to an ApiRequest client through CallbackDispatcher and holds the info
 * endpoint's base URL in a mutable static field.
 */
package ru.weltelor.android.utils.library.mcc.api.info;

import android.support.annotation.NonNull;

import ru.weltelor.android.utils.library.api.ApiRequest;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;

public final class InfoApi extends CallbackDispatcher {

	public static String baseUrl = "https://api.service.example/api/info/";

	public InfoApi(@NonNull ApiRequest apiClient) {
		super(apiClient);
	}
}
