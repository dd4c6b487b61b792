/*
 * Pairs a Comment with a depth value. The fields are package-private and mutable, and the adapter
 * and the expand and collapse listeners read them directly.
 */
package ru.weltelor.android.comments.library;

import ru.weltelor.android.comments.library.core.Comment;

public final class CommentListItem {
    Comment comment;
    int depth;

    CommentListItem(Comment paramComment, int paramInt) {
        this.comment = paramComment;
        this.depth = paramInt;
    }
}
