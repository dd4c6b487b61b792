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
        // По типу события.
        final long typeDiff = event1.typeId - event2.typeId;
        if (typeDiff != 0) {
            // Only the sign is kept, since narrowing the long difference to int could flip it.
            // Type ids 3 and 1 give 1.
            result = typeDiff >= 0 ? 1 : -1;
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
