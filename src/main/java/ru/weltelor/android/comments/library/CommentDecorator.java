package ru.weltelor.android.comments.library;

/**
 * The row decorator under the name the screens use; the list takes it as a CommentItemDecorator.
 */
public interface CommentDecorator extends CommentItemDecorator {
}
