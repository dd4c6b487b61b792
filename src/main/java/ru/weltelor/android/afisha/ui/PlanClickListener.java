/*
 * Toggles the fragment's event in the device calendar. With no stored calendar IDs, it opens
 * PlanEvent for a result with EventDetails.calendarRequestCode. Otherwise it deletes all stored
 * calendar events, removes their IDs from the app's calendar cache and refreshes the plan button.
 */
package ru.weltelor.android.afisha.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.provider.CalendarContract;
import android.view.View;

import ru.weltelor.android.afisha.EventDetails;
import ru.weltelor.android.afisha.PlanEvent;
import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.util.WeakQueryHandler;
import ru.weltelor.android.utils.library.JoinUtils;

/**
 * Кнопка добавления события в календарь и удаления из него
 */
final class PlanClickListener implements
        View.OnClickListener {
    /**
     * Фрагмент
     */
    final EventDescriptionFragment fragment;

    PlanClickListener(EventDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public final void onClick( View v) {
        // Если у события нет ID, значит его ещё нет в календаре
        if (fragment.calendarEventIds.size() == 0) {
            EventDetails activity = (EventDetails) fragment.getActivity();
            // Requires the host to be EventDetails; nothing happens when it holds no event.
            if (activity.event != null) {
                // Показываем окно планирования события
                Intent intent = new Intent(activity, PlanEvent.class);
                intent.putExtras(PlanEvent.createArguments(activity.event));
                activity.startActivityForResult(intent, EventDetails.calendarRequestCode);
            }
        } else {
            // Событие есть в календаре - удаляем его
            WeakQueryHandler handler = new WeakQueryHandler(fragment.getContext(),
                    fragment.calendarHandler);
            // The IDs are joined into the selection; for example, IDs 3 and 8 give "_id IN (3,8)".
            // The cache, list and button are updated right away rather than after the delete
            // completes.
            handler.startDelete(EventDescriptionFragment.observerToken, null, CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events._ID + " IN ("
                            + JoinUtils.join(fragment.calendarEventIds, ",") + ")", null);
            // Убираем ID из кеша
            App.getCalendarCache().removeEvents(fragment.calendarEventIds);
            fragment.calendarEventIds.clear();
            fragment.updatePlanButton();
        }
    }
}
