/*
 * Declares no methods, so implementing it adds no obligations beyond the type.
 */
package ru.weltelor.android.comments.library;

public interface CommentAddVisibilityListener {
}
