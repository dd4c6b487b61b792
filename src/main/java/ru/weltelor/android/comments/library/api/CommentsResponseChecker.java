/*
 * Checks each ResultResponse in two steps: it maps the result code to a status and rejects any
 * non-OK status with a CommentsException, then rejects a response whose tag differs from
 * CommentsApi.VERSION. Failures leave validate as unchecked throws through sneakyThrow, so the
 * tasks can catch CommentsException although validate declares no exceptions.
 */
package ru.weltelor.android.comments.library.api;

import ru.weltelor.android.utils.library.api.ResponseValidator;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public final class CommentsResponseChecker implements ResponseValidator {

    @Override
    public final boolean validate(ResultResponse resultResponse) {
        try {
            CommentsStatusCode status = CommentsStatusCode.fromCode(resultResponse.resultCode);

            // The status is checked before the version, so an error response reports its status
            // even when its tag also differs.
            if (status != CommentsStatusCode.OK) {
                throw new CommentsException(status, "Status is " + resultResponse.resultCode + " and error text is '" + resultResponse.message + "'");
            }

            if (!resultResponse.tag.equals(CommentsApi.VERSION)) {
                throw new Exception("Version response is " + resultResponse.tag + ", but API VERSION is " + CommentsApi.VERSION);
            }

            return true;
        } catch (Throwable thrown) {
            // The caught throwable is passed on as is, so callers see the original type and not a
            // wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is never checked at run time and the original object is thrown
        // unchanged.
        throw (T) thrown;
    }
}
