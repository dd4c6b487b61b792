/*
 * Merges events from several digest loads, each tracked by an id in pendingIds. Every
 * DigestCallback result removes its id, and once none remain an EventsSorter thread sorts the
 * events and keeps at most perTypeLimit per type. The thread then posts message 1 to handler,
 * which publishes an EventListResult through owner.eventCallbacks.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.events.tasks.DigestCallback;

/**
 * Собирает загруженные дайджесты в один список
 */
public final class EventsMerger implements DigestCallback {
    List events;
    private List pendingIds;
    /**
     * Holds the last error any digest reported, or 0 if none failed. Events from successful
     * digests are published alongside it.
     */
    private long errorCode;
    final EventTaskManager owner;
    /**
     * At most this many events of the same type survive sorting.
     */
    int perTypeLimit;
    Handler handler;

    public EventsMerger(EventTaskManager owner, ArrayList pendingIds) {
        this.owner = owner;
        this.events = new ArrayList();
        errorCode = 0;
        perTypeLimit = 2;
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // notifyEvents runs there and not on the sorter thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message aMessage) {
                switch (aMessage.what) {
                    case 1:
                        notifyEvents();
                        break;
                }

            }
        };
        this.pendingIds = pendingIds;
    }

    void notifyEvents() {
        owner.eventCallbacks.setChanged();
        owner.eventCallbacks.notifyObservers(new EventListResult(owner, events, errorCode));
    }

    @Override
    public void onDigestError(long aErrorCode, int aId) {
        errorCode = aErrorCode;
        // The Object cast selects List.remove(Object), removing aId by value. remove(int) would
        // treat it as an index.
        pendingIds.remove((Object) aId);
        if (pendingIds.size() == 0) {
            startSorting();
        }
    }

    @Override
    public void onDigestLoaded(List aEvents, int aId) {
        events.addAll(aEvents);
        pendingIds.remove((Object) aId);
        if (pendingIds.size() == 0) {
            startSorting();
        }
    }

    private void startSorting() {
        final Thread sorter = new Thread(new EventsSorter(this));
        sorter.start();
    }
}
