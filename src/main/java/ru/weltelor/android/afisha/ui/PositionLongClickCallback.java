/*
 * Long-click callback keyed by adapter position. The returned boolean becomes the result of the
 * view's onLongClick.
 */
package ru.weltelor.android.afisha.ui;

public interface PositionLongClickCallback {
    boolean onLongClick(int position);
}
