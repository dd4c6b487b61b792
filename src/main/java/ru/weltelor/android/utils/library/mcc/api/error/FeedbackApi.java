/*
 * Binds the feedback API to an ApiRequest client through CallbackDispatcher and adds no members of
 * its own.
 */
package ru.weltelor.android.utils.library.mcc.api.error;

import android.support.annotation.NonNull;

import ru.weltelor.android.utils.library.api.ApiRequest;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;

public final class FeedbackApi extends CallbackDispatcher {
	public FeedbackApi(@NonNull ApiRequest apiClient) {
		super(apiClient);
	}
}
