/*
 * Receives the Event of the clicked row, passed on by EventClickListener.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.events.Event;

public interface OnEventSelectedListener {
    void onEventSelected(Event event);
}
