/*
 * Keeps calendar-linked event ids in SharedPreferences as one comma-separated "calendarEventIds"
 * string plus per-event "eventId<id>" and "placeId<id>" keys. Both update methods read the stored
 * list and build all changes in one Editor. They write the version under "v" when isVersionCurrent
 * is false, then finish with a single apply, so the list, the per-event keys and the version stamp
 * are committed together. removeEvents drops the given ids, and keepOnlyEvents drops every stored
 * id not in the given collection.
 */
package ru.weltelor.android.afisha.app.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import ru.weltelor.android.utils.library.JoinUtils;
import ru.weltelor.android.utils.library.common.VersionedState;

public final class CalendarEventPrefs extends VersionedState {

    /**
     * Задает файл настроек и версию, под которой они читаются.
     */
    public CalendarEventPrefs(Context context, String file) {
        // 2 is the version handed to VersionedState, and the update methods write it under "v"
        // when the stored one is not current.
        super(context, file, 2);
    }

    /**
     * Stored ids are parsed with Long.valueOf, so eventIds must hold Long values to match. For
     * stored "3,5,8" and ids {5}, the list is rewritten from {3,8}, and the keys eventId5 and
     * placeId5 are removed.
     */
    public void removeEvents(Collection eventIds) {
        boolean isCurrent = isVersionCurrent();

        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        if (isCurrent == false) {
            editor.putInt("v", version);
        }

        String eventIdsString = prefs.getString("calendarEventIds", "");
        // An empty or missing list skips parsing, so split never runs on an empty string, but the
        // per-event keys below are still removed.
        if (TextUtils.isEmpty(eventIdsString) == false) {
            Set storedIds = new HashSet();
            String[] eventIdsArr = eventIdsString.split(",");
            for (String eventId : eventIdsArr) {
                storedIds.add(Long.valueOf(eventId));
            }

            storedIds.removeAll(eventIds);
            editor.putString("calendarEventIds", JoinUtils.join(storedIds, ","));
        }

        for (Long eventId : (Collection<Long>) eventIds) {
            editor.remove("eventId" + eventId);
            editor.remove("placeId" + eventId);
        }

        editor.apply();

    }

    /**
     * Keeps only stored ids found in eventIds and clears the keys of the rest. For stored "3,5,8"
     * and eventIds {5,9}, the keys for 3 and 8 are removed and the list is rewritten from {5}. 9
     * is ignored because it was never stored.
     */
    public void keepOnlyEvents(Collection eventIds) {
        boolean isCurrent = isVersionCurrent();

        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        if (isCurrent == false) {
            editor.putInt("v", version);
        }

        String eventIdsString = prefs.getString("calendarEventIds", "");
        if (TextUtils.isEmpty(eventIdsString) == false) {
            // Despite its name, this set collects the ids that are kept, and it becomes the new
            // stored list.
            Set removeIds = new HashSet();

            String[] eventIdsArr = eventIdsString.split(",");

            // An empty eventIds keeps nothing: every stored id loses its keys and the list is
            // rewritten from the still-empty set.
            if (eventIds.size() == 0) {
                for (String eventId : eventIdsArr) {
                    long nEventId = Long.valueOf(eventId);
                    editor.remove("eventId" + nEventId);
                    editor.remove("placeId" + nEventId);
                }
            } else {
                Set retainIds = new HashSet(eventIds);
                for (String eventId : eventIdsArr) {
                    long nEventId = Long.valueOf(eventId);
                    // The call both tests membership and consumes the match, and nEventId is boxed
                    // to Long, so only Long entries in eventIds can match.
                    if (retainIds.remove(nEventId) == true) {
                        removeIds.add(nEventId);
                    } else {
                        editor.remove("eventId" + nEventId);
                        editor.remove("placeId" + nEventId);
                    }
                }
            }
            editor.putString("calendarEventIds", JoinUtils.join(removeIds, ","));
        }

        // When the stored list is empty, the only change this can commit is the version stamp.
        editor.apply();
    }
}
