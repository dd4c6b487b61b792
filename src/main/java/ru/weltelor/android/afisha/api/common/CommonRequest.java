/*
 * Callback dispatcher tied to an ApiClient; it only forwards the client to CallbackDispatcher.
 */
package ru.weltelor.android.afisha.api.common;

import ru.weltelor.android.utils.library.api.ApiClient;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;

public final class CommonRequest extends CallbackDispatcher {
  public CommonRequest(ApiClient client) {
    super(client);
  }
}
