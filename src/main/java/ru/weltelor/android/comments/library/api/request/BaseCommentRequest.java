/*
 * Shared setup for comment API requests: the service URL, the "action" and "v" query parameters
 * and the request credentials. Subclasses pass their action name and then add their own
 * parameters.
 */
package ru.weltelor.android.comments.library.api.request;

import ru.weltelor.android.utils.library.api.request.ApiRequest;

public abstract class BaseCommentRequest extends ApiRequest {
    public BaseCommentRequest(String action, String apiversion) {
        url = "https://comments-api.example/service/api/comments/";
        addQueryParam("action", action);
        addQueryParam("v", apiversion);
        username = "x";
        password = "201505";
    }
}
