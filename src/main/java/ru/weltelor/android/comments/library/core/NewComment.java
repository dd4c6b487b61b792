package ru.weltelor.android.comments.library.core;

/**
 * Comment data sent by postComment or postCommentWithAuthor.
 */
public final class NewComment {
    public String authorName;
    public long parentId;
    public String authorEmail;
    public String captchaId;
    public boolean anonymous;
    public String text;
    public String objectId;
    /**
     * Sent as the Referer header of the post when not empty.
     */
    public String referer;
}
