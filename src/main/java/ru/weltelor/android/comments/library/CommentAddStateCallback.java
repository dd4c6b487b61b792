/*
 * Declares two callbacks: clearInput with no arguments, and setSendingState taking a flag.
 */
package ru.weltelor.android.comments.library;

public interface CommentAddStateCallback {
  void clearInput();
  void setSendingState(boolean paramBoolean);
}
