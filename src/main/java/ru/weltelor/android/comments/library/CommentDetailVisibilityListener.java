package ru.weltelor.android.comments.library;

/**
 * Authorization callback of CommentAddView. It declares no methods.
 */
public interface CommentDetailVisibilityListener {
}
