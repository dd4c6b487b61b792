package ru.weltelor.android.afisha;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

import ru.weltelor.android.afisha.app.seances.Venue;

/**
 * Stores the venue picked in the place popup, then clears the seance title and time so a seance
 * picked for the previous venue is not kept.
 */
final class PlacePopupItemClickListener implements AdapterView.OnItemClickListener {
    final PlacePopupClickListener clickListener;
    final ListPopupWindow popup;

    PlacePopupItemClickListener(PlacePopupClickListener clickListener, ListPopupWindow popup) {
        this.clickListener = clickListener;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // seancesAdapter items must be Venue objects, or this cast throws ClassCastException.
        clickListener.eventView.place = (Venue) clickListener.eventView.seancesAdapter.getItem(position);
        clickListener.eventView.eventTitle = null;
        clickListener.eventView.eventTime = null;
        // The popup is closed before loadData rebuilds the screen for the new venue.
        popup.dismiss();
        clickListener.eventView.loadData();
    }
}
