/*
 * Recomputes the PlanEvent screen's places, pickable dates and visible seances off the main
 * thread. doInBackground takes one PlanEventLoadParams and, by its flags, builds the venue list
 * and merges each filter's date span into DateRanges. It also filters the venue entries by the
 * selected place and day, keeping the results in the task's fields. onPostExecute copies the
 * non-null results onto the activity and rebuilds the adapter items; onPreExecute and
 * onPostExecute disable and re-enable the list around the load.
 */
package ru.weltelor.android.afisha;

import android.os.AsyncTask;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.app.seances.VenueEntry;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.DateRanges;
import ru.weltelor.android.afisha.util.DayUtils;
import ru.weltelor.android.afisha.view.calendar.util.CalendarUtils;

final class PlanEventLoadTask extends AsyncTask {
    final PlanEvent planEvent;
    Calendar selectedDate;
    List events;
    /**
     * Non-null only when updatePlaces was set.
     */
    ArrayList places;
    Venue selectedPlace;
    DateRanges dateRanges;

    PlanEventLoadTask(PlanEvent planEvent) {
        this.planEvent = planEvent;
    }

    /**
     * Time of day in milliseconds, seconds ignored: 14:30 gives (14*60+30)*60*1000 = 52,200,000.
     * The largest value, 86,340,000 at 23:59, fits an int.
     */
    private static long toMillisOfDay(Calendar calendar) {
        return (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) * 60 * 1000;
    }

    /**
     * A filter is kept when its first or last day is the given day, or when it starts before the
     * day and ends after it. A run from day 1 to day 10 matches day 5. Filters with an empty
     * subtitle are dropped, and so are venues left with no filters. New VenueEntry objects are
     * returned and the input entries are not changed.
     */
    private static List filterEventsByDate(List list, Calendar calendar) {
        List list2 = new ArrayList();
        Calendar instance = Calendar.getInstance();
        for (VenueEntry venueEntry : (List<VenueEntry>) list) {
            List<EventFilter> arrayList = new ArrayList();
            for (EventFilter eventFilter : (List<EventFilter>) venueEntry.events) {
                if (!(CalendarUtils.isSameDay(eventFilter.dateFrom, calendar) || CalendarUtils.isSameDay(eventFilter.dateTo, calendar)) && (!eventFilter.dateFrom.before(calendar) || !eventFilter.dateTo.after(calendar))) {
                    continue;
                }
                // for today only the times that are still ahead are kept
                if (CalendarUtils.isSameDay(calendar, instance)) {
                    eventFilter = withFutureTimes(eventFilter, instance);
                }
                if (!TextUtils.isEmpty(eventFilter.subtitle)) {
                    arrayList.add(eventFilter);
                }
            }
            if (arrayList.size() > 0) {
                list2.add(new VenueEntry(venueEntry.venue, arrayList));
            }
        }
        return list2;
    }

    /**
     * Returns at most one entry: the first whose venueId matches, rebuilt around the given venue
     * object. Returns an empty list when none matches.
     */
    private static List filterEventsByPlace(List list, Venue venue) {
        List list2 = new ArrayList();
        for (VenueEntry venueEntry : (List<VenueEntry>) list) {
            if (venueEntry.venue.venueId == venue.venueId) {
                list2.add(new VenueEntry(venue, venueEntry.events));
                break;
            }
        }
        return list2;
    }

    /**
     * Works on a copy, so the original filter keeps all its times. Each comma-separated time is
     * parsed with PlanEvent.timeFormat and kept only if its hour and minute fall strictly after
     * the given time. Entries parsing to 10:00, 13:30 and 19:00, checked at 13:30, keep only
     * 19:00. Entries that fail to parse are logged and dropped.
     */
    private static EventFilter withFutureTimes(EventFilter eventFilter, Calendar calendar) {
        long toMillisOfDay = toMillisOfDay(calendar);
        EventFilter eventFilter2 = new EventFilter(eventFilter);
        String[] split = eventFilter2.subtitle.split(",");
        Calendar instance = new GregorianCalendar();
        String str = "";
        for (String str2 : split) {
            try {
                instance.setTime(PlanEvent.timeFormat.parse(str2.trim()));
                if (toMillisOfDay(instance) > toMillisOfDay) {
                    str = str + (TextUtils.isEmpty(str) ? "" : ", ") + str2;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        eventFilter2.subtitle = str;
        return eventFilter2;
    }

    /**
     * Builds half-open day ranges. Each range starts at the start of dateFrom's day, or at today
     * when that is later, and ends at the start of the day after dateTo. Spans whose end is before
     * today are skipped, and dateRanges is replaced on each call.
     */
    private void buildDateRanges(List list) {
        Calendar instance = Calendar.getInstance();
        DayUtils.truncateToDay(instance);
        this.dateRanges = new DateRanges();
        for (VenueEntry venueEntry : (List<VenueEntry>) list) {
            for (EventFilter eventFilter : (List<EventFilter>) venueEntry.events) {
                Calendar instance2 = Calendar.getInstance();
                instance2.setTime(eventFilter.dateFrom.getTime());
                DayUtils.truncateToDay(instance2);
                if (instance2.before(instance)) {
                    instance2.setTimeInMillis(instance.getTimeInMillis());
                }
                Calendar instance3 = Calendar.getInstance();
                instance3.setTime(eventFilter.dateTo.getTime());
                DayUtils.truncateToDay(instance3);
                instance3.add(Calendar.DATE, 1);
                if (!instance3.before(instance)) {
                    DateRanges dateRanges = this.dateRanges;
                    Date time = instance2.getTime();
                    Date time2 = instance3.getTime();
                    // widen an overlapping range or add a new one
                    boolean z = false;
                    // Each existing range that the new one reaches is widened in place through its
                    // Date objects; a range that widened nothing is added as its own pair. In day
                    // numbers, range 10–15 with new 8–12 becomes 8–15, and with new 13–20 it
                    // becomes 10–20. New 16–18 is added separately.
                    for (Pair pair : dateRanges.ranges) {
                        boolean widenedStart = false;
                        if (!time.after((Date) pair.first) && time2.after((Date) pair.first)) {
                            ((Date) pair.first).setTime(time.getTime());
                            widenedStart = true;
                            z = true;
                        }
                        // widenedStart lets a new range that encloses an old one on both sides
                        // move both of its ends.
                        if (!time2.before((Date) pair.second) && (widenedStart || time.before((Date) pair.second))) {
                            ((Date) pair.second).setTime(time2.getTime());
                            z = true;
                        }
                    }
                    if (!z) {
                        dateRanges.ranges.add(new Pair(time, time2));
                    }
                }
            }
        }
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        PlanEventLoadParams planEventLoadParams = (PlanEventLoadParams) objArr[0];
        this.selectedDate = planEventLoadParams.date;
        this.selectedPlace = planEventLoadParams.place;
        // The place list follows the order of the entries. A selected place is replaced by the
        // instance with the same venueId from the new list, and is kept as it was when none
        // matches.
        if (planEventLoadParams.updatePlaces) {
            List list = planEventLoadParams.events;
            this.places = new ArrayList();
            for (VenueEntry venueEntry : (List<VenueEntry>) list) {
                this.places.add(venueEntry.venue);
            }
            if (this.selectedPlace != null) {
                Iterator it = this.places.iterator();
                while (it.hasNext()) {
                    Venue venue = (Venue) it.next();
                    if (venue.venueId == this.selectedPlace.venueId) {
                        this.selectedPlace = venue;
                        break;
                    }
                }
            }
        }
        if (planEventLoadParams.updateDates) {
            buildDateRanges(planEventLoadParams.events);
            // An unset date becomes the first pickable day, or the current time when there are no
            // ranges; this happens only when updateDates is set.
            if (this.selectedDate == null) {
                this.selectedDate = this.dateRanges.getFirstDate();
                if (this.selectedDate == null) {
                    this.selectedDate = Calendar.getInstance();
                }
            }
        }
        if (planEventLoadParams.updateEvents) {
            List list2 = planEventLoadParams.events;
            Calendar calendar = this.selectedDate;
            // Place filtering runs first, so the date filter sees only the selected venue.
            if (this.selectedPlace != null) {
                list2 = filterEventsByPlace(list2, this.selectedPlace);
            }
            this.events = filterEventsByDate(list2, calendar);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // Fields this run left null do not overwrite the activity. selectedPlace and selectedDate
        // come from the params even when no flag touched them.
        if (this.places != null) {
            this.planEvent.seancesAdapter = new PopupItemAdapter(this.planEvent, this.places, new PlaceNameProvider(this), R.layout.place_list_item);
        }
        if (this.selectedPlace != null) {
            this.planEvent.place = this.selectedPlace;
        }
        if (this.dateRanges != null) {
            this.planEvent.dateRanges = this.dateRanges;
        }
        if (this.selectedDate != null) {
            this.planEvent.date = this.selectedDate;
        }
        // events stays null when updateEvents was false, and createItems receives it as is.
        List items = this.planEvent.createItems(this.events);
        this.planEvent.adapter.items = items;
        this.planEvent.adapter.notifyDataSetChanged();
        // Uses the same visibility test as onPreExecute: a list disabled there is enabled again,
        // and otherwise showList() reveals it.
        if (this.planEvent.recyclerView.getVisibility() == 0) {
            this.planEvent.recyclerView.setEnabled(true);
        } else {
            this.planEvent.showList();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (this.planEvent.recyclerView.getVisibility() == 0) {
            this.planEvent.recyclerView.setEnabled(false);
        }
    }
}
