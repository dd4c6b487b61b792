/*
 * Wraps the reply to a comment post: a PostSettingsParser is run through readFromRequest and its
 * PostResult is exposed as settings.
 */
package ru.weltelor.android.comments.library.api.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.comments.library.core.PostResult;
import ru.weltelor.android.comments.library.api.parser.PostSettingsParser;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponseNewComment extends ResultResponse {
    /**
     * Field initializers run after super(ok) returns, so the parser already exists by the time
     * readFromRequest is called.
     */
    PostSettingsParser parser = new PostSettingsParser();
    public PostResult settings;

    public ResponseNewComment(am ok) throws IOException, JSONException {
        super(ok);
        readFromRequest(parser);
        this.settings = parser.settings;
    }
}
