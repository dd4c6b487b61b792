/*
 * Opens the planning screen for a tapped seances row, passing the event, the hosting activity's
 * place and a start date. The activity is expected to be PlaceDetails and the row's payload to be
 * SeancesData.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import ru.weltelor.android.afisha.PlaceDetails;
import ru.weltelor.android.afisha.PlanEvent;
import ru.weltelor.android.afisha.app.events.Event;

public final class PlanEventClickListener implements View.OnClickListener {
    final PlaceSeancesFragment owner;

    public PlanEventClickListener(PlaceSeancesFragment placeseancesfragment) {
        owner = placeseancesfragment;
    }

    public final void onClick(View view) {
        int i = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, for example a row being removed; such clicks are
        // ignored.
        if (i != -1) {
            SeancesData seancesdata = (SeancesData) owner.adapter.getItem(i).data;
            Calendar now = Calendar.getInstance();
            // The date is the filter's start, but never earlier than now: a range starting
            // yesterday yields the current time.
            Date date = seancesdata.seances.dateFrom.getTime().before(now.getTime())
                    ? now.getTime()
                    : seancesdata.seances.dateFrom.getTime();
            PlaceDetails placedetails = (PlaceDetails) owner.getActivity();
            Event event = seancesdata.event;
            // Without a loaded place nothing opens; the result returns to the activity under
            // REQUEST_PLACE_LOADER.
            if (placedetails.place != null)
            {
                Intent intent = new Intent(placedetails, PlanEvent.class);
                intent.putExtras(PlanEvent.createArguments(event, placedetails.place, date));
                placedetails.startActivityForResult(intent, PlaceDetails.REQUEST_PLACE_LOADER);
            }
        }
    }
}
