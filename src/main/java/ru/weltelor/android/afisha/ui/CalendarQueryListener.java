package ru.weltelor.android.afisha.ui;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.os.Build;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.util.EmptyQueryCallback;

// CalendarContract требует API 14
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
final class CalendarQueryListener extends
        EmptyQueryCallback {
    /**
     * Фрагмент
     */
    final EventDescriptionFragment fragment;

    CalendarQueryListener(EventDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQueryComplete(int token,  Cursor cursor) {
        // Works on a copy, so fragment.calendarEventIds itself is left unchanged.
        List<Long> unknownIds = new ArrayList<Long>(fragment.calendarEventIds);
        if (cursor != null && cursor.moveToFirst()) {
            // Удаляем из копии ID, найденные в календаре
            int eventIdColumnIndex = cursor.getColumnIndex(CalendarContract.Events._ID);
            do {
                // IDs left afterwards are cached but no longer in the calendar. For example,
                // cached [3, 5, 8] with rows 3 and 8 leaves 5.
                unknownIds.remove(Long.valueOf(cursor.getLong(eventIdColumnIndex)));
            } while (cursor.moveToNext());
        }
        // With a null cursor nothing is confirmed, so every cached ID counts as unknown.
        if (cursor != null) {
            cursor.close();
        }

        // Удаляем неизвестные события из кеша
        if (unknownIds.size() > 0) {
            App.getCalendarCache().removeEvents(unknownIds);
        }

        // Обновляем кнопку
        fragment.planEnabled = true;
        // The button is enabled again whether or not anything was removed.
        fragment.updatePlanButton();
    }
}
