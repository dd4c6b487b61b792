/*
 * Accepts a result response only when its result code is zero and its tag is "2"; every other case
 * throws instead of returning false.
 */
package ru.weltelor.android.afisha.api;

import ru.weltelor.android.utils.library.api.ResponseValidator;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public final class VersionChecker
    implements ResponseValidator {
  @Override
  public final boolean validate(ResultResponse response) {
    try {
      // A nonzero code is reported as a StatusException with the response message.
      if (response.resultCode != 0L) throw new StatusException(response.resultCode, response.message);

      if (!response.tag.equals("2")) throw new Exception("Version response is " + response.tag + ", but API version is 2");

      return true;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
