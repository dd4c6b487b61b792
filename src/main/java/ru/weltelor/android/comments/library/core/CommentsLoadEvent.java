package ru.weltelor.android.comments.library.core;

/**
 * Result of one list load. commentList is null whenever result is non-zero.
 */
public final class CommentsLoadEvent {
    final CommentsManager manager;
    public int result;
    public final String objectId;
    public final long parentId;
    /**
     * The page that was asked for (on success, the page the server answered).
     */
    public final int offset;
    public final CommentList2 commentList;

    public CommentsLoadEvent(final CommentsManager manager, final int result, final String objectId, final long parentId, final int offset, final CommentList2 commentList) {
        this.manager = manager;
        this.result = result;
        this.objectId = objectId;
        this.parentId = parentId;
        this.offset = offset;
        this.commentList = commentList;
    }
}
