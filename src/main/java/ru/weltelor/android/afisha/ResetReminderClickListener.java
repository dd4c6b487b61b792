package ru.weltelor.android.afisha;

import android.view.View;

import ru.weltelor.android.afisha.view.ExpandableState;
import ru.weltelor.android.afisha.view.ReminderItem;

/**
 * Sets eventSeanceId back to 0 and rebinds the footer ReminderItem row with a new ExpandableState
 * built from 0 and false.
 */
final class ResetReminderClickListener implements View.OnClickListener {
    final PlanEvent eventView;

    ResetReminderClickListener(PlanEvent eventView) {
        this.eventView = eventView;
    }

    @Override
    public final void onClick(View view) {
        eventView.eventSeanceId = 0L;
        int position = eventView.footerPosition();
        ((ReminderItem) eventView.adapter.getItemAt(position)).data = new ExpandableState(eventView.eventSeanceId,
                false);
        // Only this row is redrawn, so the rest of the list keeps its state.
        eventView.adapter.notifyItemChanged(position);
    }
}
