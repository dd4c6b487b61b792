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
}
