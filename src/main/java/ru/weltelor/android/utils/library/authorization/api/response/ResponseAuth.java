/*
 * Response wrapper for login. The base constructor takes the raw reply, then an AuthParser is run
 * over it through readFromRequest, and the parser's auth result is copied into the public field.
 */
package ru.weltelor.android.utils.library.authorization.api.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.response.ResultResponse;
import ru.weltelor.android.utils.library.authorization.api.parser.AuthParser;
import ru.weltelor.android.utils.library.authorization.storage.AuthData;

/**
 * Обёртка ответа авторизации. Содержит объект {@link AuthData}
 */
public class ResponseAuth extends ResultResponse {

    public AuthData auth;

    public ResponseAuth(am response) throws IOException, JSONException {
        super(response);

        AuthParser parser = new AuthParser();
        readFromRequest(parser);
        auth = parser.auth;
    }

}
