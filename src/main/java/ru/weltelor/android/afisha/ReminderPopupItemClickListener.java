package ru.weltelor.android.afisha;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

import ru.weltelor.android.afisha.view.ExpandableState;
import ru.weltelor.android.afisha.view.ReminderItem;

final class ReminderPopupItemClickListener implements AdapterView.OnItemClickListener {
    final ReminderPopupClickListener clickListener;
    final ListPopupWindow popup;

    ReminderPopupItemClickListener(ReminderPopupClickListener clickListener, ListPopupWindow popup) {
        this.clickListener = clickListener;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Adapter items must be Integer, or the cast throws. The value is widened into the long
        // reminder field.
        clickListener.eventView.reminder = ((Integer) clickListener.eventView.reminderAdapter.getItem(position)).intValue();
        // The position is looked up after the value is set, so the rebuilt state carries the new
        // reminder.
        int itemPosition = PlanEvent.getReminderPosition(clickListener.eventView);
        ((ReminderItem) clickListener.eventView.itemsAdapter.getItem(itemPosition)).state =
                new ExpandableState(clickListener.eventView.reminder, PlanEvent.getTag());
        clickListener.eventView.itemsAdapter.notifyItemChanged(itemPosition);
        popup.dismiss();
    }
}
