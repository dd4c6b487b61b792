/*
 * Starts one captcha image request at a time for an object and reports its outcome through
 * PostingNotifier.
 */
package ru.weltelor.android.comments.library.core;

import ru.weltelor.android.comments.library.api.CommentsApi;
import ru.weltelor.android.comments.library.task.CaptchaImageParams;
import ru.weltelor.android.comments.library.task.CaptchaImageTask;
import ru.weltelor.android.utils.library.captcha.api.CaptchaApi;

public final class CommentPoster {
    private CaptchaApi captchaApi;
    private CommentsApi commentsApi;
    protected PostingNotifier notifier;
    protected PosterCallback callback;
    /**
     * Set by post and cleared only by PosterCallback, so it blocks a second captcha request until
     * the first reports back.
     */
    boolean posting = false;

    public CommentPoster(final CaptchaApi captchaApi, final CommentsApi commentsApi) {
        this.captchaApi = captchaApi;
        this.commentsApi = commentsApi;
        notifier = new PostingNotifier(this);
        callback = new PosterCallback(this);
    }

    public PostingNotifier getNotifier() {
        return notifier;
    }

    /**
     * Returns false and starts nothing while a request is in flight. Returns true once a new
     * captcha task has been launched.
     */
    public boolean post(final String objectId) {
        if (!posting) {
            posting = true;
            final CaptchaImageTask captchaImageTask = new CaptchaImageTask();
            captchaImageTask.execute(new CaptchaImageParams(objectId, captchaApi, commentsApi, callback));
            return true;
        } else {
            return false;
        }
    }
}
