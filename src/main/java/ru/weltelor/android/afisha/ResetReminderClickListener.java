package ru.weltelor.android.afisha;

import android.view.View;

import ru.weltelor.android.afisha.view.ExpandableState;
import ru.weltelor.android.afisha.view.ReminderItem;

final class ResetReminderClickListener implements View.OnClickListener {
    final PlanEvent eventView;

    ResetReminderClickListener(PlanEvent eventView) {
        this.eventView = eventView;
    }

    @Override
    public final void onClick(View view) {
        // Zero resets the reminder. Its row position is looked up, and only that row is redrawn.
        eventView.reminder = 0L;
        int position = PlanEvent.getReminderPosition(eventView);
        ((ReminderItem) eventView.itemsAdapter.getItem(position)).state = new ExpandableState(eventView.reminder,
                PlanEvent.getTag());
        eventView.itemsAdapter.notifyItemChanged(position);
    }
}
