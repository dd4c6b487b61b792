/*
 * Dispatcher that triggers digest loads keyed by info id.
 */
package ru.weltelor.android.afisha.api.events;

import ru.weltelor.android.utils.library.api.ApiClient;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;

public final class EventsDigestRequest extends CallbackDispatcher {
  public EventsDigestRequest(ApiClient client) {
    super(client);
  }

  /**
   * The key is a prefix plus the id, so infoId 7 gives "Afisha_Events_Digest7".
   */
  public static Object digestKey(int infoId) {
    return "Afisha_Events_Digest" + infoId;
  }

  public final void loadDigest(int infoId) {
    dispatch(digestKey(infoId));
  }
}
