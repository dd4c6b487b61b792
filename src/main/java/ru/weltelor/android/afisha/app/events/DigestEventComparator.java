package ru.weltelor.android.afisha.app.events;

import java.util.Comparator;

/**
 * Упорядочивает события дайджеста по времени начала, затем по порядковому номеру, затем по id события.
 */
public final class DigestEventComparator implements Comparator {
    @Override
    public final int compare(final Object object1, final Object object2) {
        final DigestEvent event1 = (DigestEvent) object1;
        final DigestEvent event2 = (DigestEvent) object2;

        int result;
        // По времени начала.
        final long timeDiff = event1.startTime - event2.startTime;
        if (timeDiff != 0) {
            // Only the sign is kept, since narrowing the long difference to int could flip it.
            // Start times 100 and 40 give 1.
            result = timeDiff >= 0 ? 1 : -1;
        } else {
            // По порядковому номеру.
            final int orderDiff = event1.order - event2.order;
            if (orderDiff != 0) {
                result = orderDiff;
            } else {
                // По id события.
                final long idDiff = event1.id - event2.id;
                if (idDiff != 0) {
                    result = idDiff >= 0 ? 1 : -1;
                } else {
                    result = 0;
                }
            }
        }

        return result;
    }
}
