package ru.weltelor.android.comments.library.view;

/**
 * Shows how much of the length limit of a {@link LimitedEditText} is used.
 */
public interface LimitRenderer {
    /**
     * The limit was removed, or another renderer takes over.
     */
    void onReset();

    void onLengthChanged(int length, int maxLength);
}
