/*
 * Builds a request to the info API's services endpoint with the key and form factor as query
 * parameters. parseResponse hands the reply to ResponseServices, which reads it into an
 * InfoCollection of services.
 */
package ru.weltelor.android.utils.library.mcc.api.info.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;
import ru.weltelor.android.utils.library.mcc.api.info.response.ResponseServices;

/**
 * Class for a simple request to an info api for an services configuration.
 */
public final class ServicesRequest extends ApiRequest {

    public ServicesRequest(final String apiKey, final int appFormFactor, final Object object) {
        url = InfoApi.baseUrl + "services";
        addQueryParam("v", apiKey);
        addQueryParam("form_factor", String.valueOf(appFormFactor));
        // The caller's object becomes the request tag, so callers can tell which request a result
        // belongs to.
        tag = object;
    }

    @Override
    protected final ResponseMetadata parseResponse(final am response) throws IOException, JSONException {
        return new ResponseServices(response);
    }
}
