/*
 * Builds a request to the info API's appConfig endpoint by setting the URL, query parameters and
 * tag inherited from ApiRequest, and wraps the reply in a SimpleResponse without further parsing.
 */
package ru.weltelor.android.utils.library.mcc.api.info.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;
import ru.weltelor.android.utils.library.api.response.SimpleResponse;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;

/**
 * Class for a simple request to an info api for the application configuration.
 */
public final class AppConfigRequest extends ApiRequest {

    public AppConfigRequest(final String apiKey, final int versionCode, final Object object) {
        url = InfoApi.baseUrl + "appConfig";
        addQueryParam("v", apiKey);
        // The form factor is fixed at "1" here, while the services and terms-of-use requests take
        // it as a constructor argument.
        addQueryParam("form_factor", "1");
        addQueryParam("version_code", String.valueOf(versionCode));
        tag = object;
    }

    @Override
    protected final ResponseMetadata parseResponse(final am response) throws IOException, JSONException {
        return new SimpleResponse(response);
    }
}
