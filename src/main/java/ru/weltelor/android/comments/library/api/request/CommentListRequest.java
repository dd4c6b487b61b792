/*
 * Builds a "List" request for the comments of one object, with page size and page number. The
 * token is attached only when it is non-empty. The body is handed to ResponseCommentList, which
 * parses it into a CommentList2.
 */
package ru.weltelor.android.comments.library.api.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.comments.library.api.response.ResponseCommentList;
import ru.weltelor.android.utils.library.StringUtils;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;

/**
 * Возвращает список комментариев для указанного объекта.
 */
public final class CommentListRequest extends BaseCommentRequest {

    public CommentListRequest(String apiversion, String id,
                              int perPage, int page, String token, Object tag) {
        super("List", apiversion);
        addQueryParam("objectId", id);
        // The page size is sent under the query name "limit", not "per_page".
        addQueryParam("limit", String.valueOf(perPage));
        addQueryParam("page", String.valueOf(page));
        // Null and empty tokens are both skipped, so the request can run without a token.
        if (!StringUtils.isNullOrEmpty(token)) {
            addQueryParam("token", token);
        }
        this.tag = tag;
    }

    @Override
    protected final ResponseMetadata parseResponse(am ok) throws IOException, JSONException {
        return new ResponseCommentList(ok);
    }
}
