/*
 * Single-method callback that reports a selection change as three int values.
 */
package ru.weltelor.android.afisha.view;

public interface OnSelectionChangedListener {
    void onSelectionChanged(int first, int second, int third);
}
