/*
 * Checks that the fromCode lookups of three status enums map known server codes to their
 * constants, and that the comment and service lookups return UNKNOWN for codes they don't know.
 */
package ru.weltelor.android.comments.library.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ru.weltelor.android.utils.library.authorization.api.LoginResultCode;
import ru.weltelor.android.utils.library.mcc.api.ResultCode;

/** Server status codes to the states the tasks act on; unknown codes must not come back as null. */
public class StatusCodesTest {
    @Test
    public void commentCodesMapAndUnknownFallsBack() {
        assertEquals(CommentsStatusCode.OK, CommentsStatusCode.fromCode(0));
        assertEquals(CommentsStatusCode.INVALID_CAPTCHA, CommentsStatusCode.fromCode(8920009));
        assertEquals(CommentsStatusCode.ALREADY_VOTED, CommentsStatusCode.fromCode(8920007));
        // 424242 is not a known comment code, so fromCode falls back to UNKNOWN instead of null.
        assertEquals(CommentsStatusCode.UNKNOWN, CommentsStatusCode.fromCode(424242));
    }

    @Test
    public void serviceCodesMapAndUnknownFallsBack() {
        assertEquals(ResultCode.OK, ResultCode.fromCode(0));
        // Negative codes are valid keys too: -1 maps to FILE_NOT_FOUND.
        assertEquals(ResultCode.FILE_NOT_FOUND, ResultCode.fromCode(-1));
        assertEquals(ResultCode.UNKNOWN, ResultCode.fromCode(99999));
    }

    @Test
    public void loginCodesMap() {
        // Code 4 is also the status a wrong password puts in the login payload in
        // ApiClientServerTest.
        assertEquals(LoginResultCode.INCORRECT_PASSWORD, LoginResultCode.fromCode(4));
        assertEquals(LoginResultCode.USER_IS_NOT_ACTIVATED, LoginResultCode.fromCode(5));
    }
}
