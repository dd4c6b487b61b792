package ru.weltelor.android.utils.library.mcc.api.info.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.response.ResultResponse;
import ru.weltelor.android.utils.library.mcc.api.info.InfoCollection;
import ru.weltelor.android.utils.library.mcc.api.info.parser.InfoListResponse;

/**
 * Result of the info api request for the services.
 */
public class ResponseServices extends ResultResponse {

    /**
     * Collection of the services
     */
    public InfoCollection services;

    /**
     * Constructor for the services in api
     *
     * @param response response from the request.
     */
    public ResponseServices(final am response) throws IOException, JSONException {
        super(response);

        // readFromRequest fills the parser in place. The collection is copied out only afterwards,
        // so services holds whatever the parser has once reading returns.
        final InfoListResponse listResponse = new InfoListResponse();
        readFromRequest(listResponse);

        services = listResponse.collection;
    }
}
