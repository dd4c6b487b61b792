package ru.weltelor.android.afisha;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

import ru.weltelor.android.afisha.view.CalendarItem;

/**
 * Stores the calendar chosen in the popup as selectedCalendar, whose id
 * AddToCalendarMenuItemClickListener later writes as calendar_id.
 */
final class SeancePopupItemClickListener implements AdapterView.OnItemClickListener {
    final SeancePopupClickListener clickListener;
    final ListPopupWindow popup;

    SeancePopupItemClickListener(SeancePopupClickListener clickListener, ListPopupWindow popup) {
        this.clickListener = clickListener;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        clickListener.eventView.selectedCalendar = clickListener.eventView.calendarsAdapter.getEvent(position);
        ((CalendarItem) clickListener.eventView.adapter.getItemAt(0)).data = clickListener.eventView.selectedCalendar;
        clickListener.eventView.adapter.notifyItemChanged(0);
        popup.dismiss();
    }
}
