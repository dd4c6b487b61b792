/*
 * Opens the event details screen through EventDetails.startPlanned when an event inside a digest
 * section card is tapped.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.EventDetails;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.view.OnEventClickListener;

final class EventDetailsListener implements OnEventClickListener {
    final DigestFragment fragment;

    EventDetailsListener(DigestFragment digestFragment) {
        fragment = digestFragment;
    }

    @Override
    public final void onEventClick(Event event) {
        EventDetails.startPlanned(fragment.getActivity(), event);
    }
}
