/*
 * Builds a request to the info API's termsOfUse endpoint with the key and form factor as query
 * parameters. parseResponse hands the reply to ResponseTermOfUse, which extracts the terms text.
 */
package ru.weltelor.android.utils.library.mcc.api.info.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;
import ru.weltelor.android.utils.library.mcc.api.info.response.ResponseTermOfUse;

/**
 * Class for a simple request to an info api for an terms of use configuration.
 */
public final class TermOfUseRequest extends ApiRequest {

    public TermOfUseRequest(final String apiKey, final int appFormFactor, final Object object) {
        url = InfoApi.baseUrl + "termsOfUse";
        addQueryParam("v", apiKey);
        addQueryParam("form_factor", String.valueOf(appFormFactor));
        // The caller's object becomes the request tag, so callers can tell which request a result
        // belongs to.
        tag = object;
    }

    @Override
    protected final ResponseMetadata parseResponse(final am response) throws IOException, JSONException {
        return new ResponseTermOfUse(response);
    }
}
