/*
 * Callback receiving the Event of a tapped card entry, as forwarded by EventClickListener.
 */
package ru.weltelor.android.afisha.view;

import ru.weltelor.android.afisha.app.events.Event;

public interface OnEventClickListener {
    void onEventClick(Event event);
}
