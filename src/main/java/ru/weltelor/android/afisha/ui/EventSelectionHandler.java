/*
 * Opens the details screen for an event tapped in EventListFragment. The fragment's time filter is
 * passed only when the user chose the period; otherwise EventDetails.startPlanned receives just
 * the event.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.EventDetails;
import ru.weltelor.android.afisha.app.events.Event;

/**
 * Открывает выбранное в списке событие
 */
final class EventSelectionHandler implements
        OnEventSelectedListener {
    /**
     * Фрагмент
     */
    final EventListFragment fragment;

    EventSelectionHandler(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEventSelected(Event event) {
        // Set by the fragment when the user picks a period.
        if (fragment.timeSelectedByUser) {
            // Передаем выбранный период
            EventDetails.start(fragment.getActivity(), event,
                    fragment.timeFilter);
        } else {
            // Период не выбран
            EventDetails.startPlanned(fragment.getContext(), event);
        }
    }
}
