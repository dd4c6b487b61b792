/*
 * Receives a text selection's start and end offsets.
 */
package ru.weltelor.android.comments.library.view;

public interface SelectionListener {
    void onSelectionChanged(int selStart, int selEnd);
}
