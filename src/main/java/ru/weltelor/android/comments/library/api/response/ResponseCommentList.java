/*
 * Wraps a comment list reply. The base ResultResponse is built from the HTTP response, then
 * readFromRequest runs a CommentListParser and the parsed list is copied out. The list is null
 * when the reply has no "list" object.
 */
package ru.weltelor.android.comments.library.api.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.comments.library.core.CommentList2;
import ru.weltelor.android.comments.library.api.parser.CommentListParser;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponseCommentList extends ResultResponse {
    public CommentList2 list;

    public ResponseCommentList(am ok) throws IOException, JSONException {
        super(ok);
        CommentListParser parser = new CommentListParser();
        readFromRequest(parser);
        // This copy happens after readFromRequest so that it picks up what the parser filled in.
        this.list = parser.list;
    }
}
