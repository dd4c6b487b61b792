/*
 * Vote reply that stores no data of its own; only the base parser is run over the body through
 * readFromRequest.
 */
package ru.weltelor.android.comments.library.api.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.parser.BaseResponseParser;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponseVoteComment extends ResultResponse {
    /**
     * As a field initializer, this is assigned after super(ok) and before readFromRequest.
     */
    private BaseResponseParser parser = new BaseResponseParser();

    public ResponseVoteComment(am ok) throws IOException, JSONException {
        super(ok);
        readFromRequest(parser);
    }
}
