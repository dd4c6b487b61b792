/*
 * Carries the inputs for NewCommentTask. Each constructor sets either text or author and leaves
 * the other null. The task chooses the request form by whether text is empty.
 */
package ru.weltelor.android.comments.library.task;

import ru.weltelor.android.comments.library.api.CommentsApi;
import ru.weltelor.android.comments.library.core.Captcha;
import ru.weltelor.android.comments.library.core.NewComment;

public final class NewCommentParams {

    public NewCommentParams(CommentsApi api,
                            NewComment target,
                            String text,
                            NewCommentListener listener) {
        this.api = api;
        this.target = target;
        this.text = text;
        this.listener = listener;
    }

    /**
     * This constructor leaves text null, so the task always builds the author form of the request.
     */
    public NewCommentParams(CommentsApi api,
                            NewComment target,
                            Captcha author,
                            NewCommentListener listener) {
        this.api = api;
        this.target = target;
        this.author = author;
        this.listener = listener;
    }

    CommentsApi  api;
    NewComment target;
    Captcha author;
    String text;
    NewCommentListener listener;
}
