/*
 * Callback for a long press on a calendar event row; returning true consumes it.
 */
package ru.weltelor.android.afisha.ui;

public interface EventLongClickListener {
    boolean onEventLongClick(int i);
}
