/*
 * Builds a "Vote" request that sends the object id, comment id, vote delta and token as query
 * parameters. The reply is read by ResponseVoteComment.
 */
package ru.weltelor.android.comments.library.api.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.comments.library.api.response.ResponseVoteComment;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;

/**
 * Позволяет добавить голос за комментарий.
 */

public final class CommentVoteRequest extends BaseCommentRequest {
    public CommentVoteRequest(String id, long commentId, int vote,
                              String token, String apiversion, Object tag) {
        super("Vote", apiversion);
        addQueryParam("objectId", id);
        addQueryParam("commentId", String.valueOf(commentId));
        // The vote is passed through as given, e.g. -1 becomes "-1"; no range check is made here.
        addQueryParam("delta", String.valueOf(vote));
        addQueryParam("token", token);
        this.tag = tag;
    }

    @Override
    protected final ResponseMetadata parseResponse(am ok) throws IOException, JSONException {
        return new ResponseVoteComment(ok);
    }
}
