/*
 * Extracts the terms-of-use text from an info API response: the ResultResponse constructor
 * receives the response, then readFromRequest fills an InfoTextResponse whose text is copied into
 * termOfUse.
 */
package ru.weltelor.android.utils.library.mcc.api.info.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.response.ResultResponse;
import ru.weltelor.android.utils.library.mcc.api.info.parser.InfoTextResponse;

/**
 * Result of the info api request for the terms of use.
 */
public class ResponseTermOfUse extends ResultResponse {

    /**
     * Text entity
     */
    public String termOfUse;

    public ResponseTermOfUse(final am response) throws IOException, JSONException {
        super(response);

        final InfoTextResponse textResponse = new InfoTextResponse();
        readFromRequest(textResponse);

        termOfUse = textResponse.text;
    }
}
