package ru.weltelor.android.comments.library;

/**
 * Click on a comment row button whose tag holds the comment id, under the name the screens use.
 */
public abstract class CommentItemListener extends IdClickListener {
}
