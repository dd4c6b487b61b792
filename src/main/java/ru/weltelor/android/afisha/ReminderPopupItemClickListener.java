package ru.weltelor.android.afisha;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

import ru.weltelor.android.afisha.view.ExpandableState;
import ru.weltelor.android.afisha.view.ReminderItem;

/**
 * Stores the value chosen in the reminder popup and refreshes only the footer row that shows it.
 */
final class ReminderPopupItemClickListener implements AdapterView.OnItemClickListener {
    final ReminderPopupClickListener clickListener;
    final ListPopupWindow popup;

    ReminderPopupItemClickListener(ReminderPopupClickListener clickListener, ListPopupWindow popup) {
        this.clickListener = clickListener;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // listAdapter items must be Integer values; the chosen one becomes eventSeanceId.
        clickListener.eventView.eventSeanceId = ((Integer) clickListener.eventView.listAdapter.getItem(position)).intValue();
        // footerPosition gives the adapter row holding the ReminderItem, and that row's data is
        // replaced with a new ExpandableState built from the new value and false.
        int itemPosition = clickListener.eventView.footerPosition();
        ((ReminderItem) clickListener.eventView.adapter.getItemAt(itemPosition)).data =
                new ExpandableState(clickListener.eventView.eventSeanceId, false);
        // Only the changed row is rebound, not the whole list.
        clickListener.eventView.adapter.notifyItemChanged(itemPosition);
        popup.dismiss();
    }
}
