package ru.weltelor.android.afisha.app.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Runs off the main thread and posts message 1 back to the merger's handler when done.
 */
final class EventsSorter implements Runnable {
    final EventsMerger merger;

    EventsSorter(EventsMerger merger) {
        this.merger = merger;
    }

    @Override
    public void run() {
        EventsMerger merger = this.merger;

        List events = merger.events;
        final int perTypeLimit = merger.perTypeLimit;

        List filtered = new ArrayList();
        // Sorts in place. The filter below counts only runs of adjacent equal type ids, so it
        // needs this sort to group them.
        Collections.sort(events, new DigestEventComparator());
        long prevTypeId = 0;
        int countForType = 0;

        // оставляет не больше perTypeLimit событий одного типа
        for (Iterator it = events.iterator(); it.hasNext(); ) {
            Event event = (DigestEvent) it.next();
            if (event.typeId != prevTypeId) {
                countForType = 0;
            }
            if (countForType < perTypeLimit) {
                filtered.add(event);
                ++countForType;
                prevTypeId = event.typeId;
            }

        }

        // Set before the message is sent, so notifyEvents reads the filtered list.
        merger.events = filtered;

        this.merger.handler.sendEmptyMessage(1);
    }
}
