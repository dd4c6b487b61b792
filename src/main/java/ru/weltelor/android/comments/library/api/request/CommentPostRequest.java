/*
 * Builds a "Post" request that sends a new comment as form fields. The two constructors differ
 * only in how the poster is checked: one adds a token query parameter, the other sends a captcha
 * code and key as form fields. Both call applyComment for the comment fields, the optional Referer
 * header and the tag. The reply is parsed by ResponseNewComment.
 */
package ru.weltelor.android.comments.library.api.request;

import android.text.TextUtils;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.comments.library.core.Captcha;
import ru.weltelor.android.comments.library.core.NewComment;
import ru.weltelor.android.comments.library.api.response.ResponseNewComment;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;

/**
 * Публикует нового комментария к указанному объекту
 */

public final class CommentPostRequest extends BaseCommentRequest {
    public CommentPostRequest(NewComment comment, String token, String apiversion, Object tag) {
        super("Post", apiversion);
        applyComment(comment, tag);
        // Here the token is added without an emptiness check, unlike in CommentListRequest.
        addQueryParam("token", token);
    }

    public CommentPostRequest(NewComment comment, Captcha captcha,
                              String apiversion, Object tag) {
        super("Post", apiversion);
        applyComment(comment, tag);
        addFormField("captcha", captcha.code);
        addFormField("captcha_key", captcha.key);
    }

    private void applyComment(NewComment comment, Object tag) {
        // Post requests set maxRetries to 1, whereas the list and vote requests keep the inherited
        // value.
        maxRetries = 1;
        addFormField("objectId", comment.objectId);
        // The parent id is sent as its decimal string, e.g. 42 becomes "42".
        addFormField("parent", String.valueOf(comment.parentId));
        addFormField("author", comment.authorName);
        addFormField("text", comment.text);
        // The boolean is sent as "1" or "0".
        addFormField("anonymous", comment.anonymous ? "1" : "0");
        // The header is added only for a non-null, non-empty referer.
        if (!TextUtils.isEmpty(comment.referer)) {
            addHeader("Referer", comment.referer);
        }
        this.tag = tag;
    }

    @Override
    protected final ResponseMetadata parseResponse(am ok) throws IOException, JSONException {
        return new ResponseNewComment(ok);
    }
}
