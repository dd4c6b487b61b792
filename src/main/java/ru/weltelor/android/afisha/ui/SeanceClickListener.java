/*
 * Opens the PlanEvent screen for a tapped seances row. It passes the event from the hosting
 * EventDetails activity, the row's venue and a start time, and requests a result under
 * calendarRequestCode.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import ru.weltelor.android.afisha.EventDetails;
import ru.weltelor.android.afisha.PlanEvent;
import ru.weltelor.android.afisha.app.seances.Venue;

public final class SeanceClickListener implements View.OnClickListener {
    final EventSeancesFragment fragment;

    public SeanceClickListener(final EventSeancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            final PlaceItem item = (PlaceItem) fragment.adapter.getItem(position).body;

            final Calendar now = Calendar.getInstance();
            // The start time is never earlier than now. For example, a dateFrom of yesterday
            // yields the current time, while a dateFrom of tomorrow is used as it stands.
            final Date startTime = item.seances.dateFrom.getTime().before(now.getTime())
                    ? now.getTime()
                    : item.seances.dateFrom.getTime();

            // The cast requires the fragment to be hosted by EventDetails. When that activity has
            // no event, the tap does nothing.
            final EventDetails activity = (EventDetails) fragment.getActivity();
            final Venue place = item.place;
            if (activity.event != null) {
                final Intent intent = new Intent(activity, PlanEvent.class);
                intent.putExtras(PlanEvent.createArguments(activity.event, place, startTime));
                activity.startActivityForResult(intent, EventDetails.calendarRequestCode);
            }
        }
    }
}
