/*
 * Ties a CallbackDispatcher to an ApiClient and builds per-event cache keys; for eventId 42,
 * getCacheKey returns Afisha_Seances_EventSeances_42.
 */
package ru.weltelor.android.afisha.api.seances;

import ru.weltelor.android.utils.library.api.ApiClient;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;

public final class EventSeancesRequest extends CallbackDispatcher {

	public EventSeancesRequest(ApiClient client) {
		super(client);
	}

	public static String getCacheKey(final int eventId) {
		StringBuilder sb = new StringBuilder("Afisha_Seances_EventSeances");
		sb.append("_").append(eventId);
		return sb.toString();
	}
}
