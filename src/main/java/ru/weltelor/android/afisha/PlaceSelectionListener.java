/*
 * Applies a chosen seance to the PlanEvent screen. The note text is built from the chosen filter's
 * hall, format and price. The time, venue and note are stored on the activity, and the fixed list
 * rows are refreshed. Rows 2 and 3 hold the place and the time, the note is the last row, and
 * every row between 4 and the note is removed.
 */
package ru.weltelor.android.afisha;

import android.text.TextUtils;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.catalog.EventFormatResolver;
import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.NoteItem;
import ru.weltelor.android.afisha.view.OnSeanceSelectedListener;
import ru.weltelor.android.afisha.view.PlaceItem;
import ru.weltelor.android.afisha.view.SeanceTimeItem;

final class PlaceSelectionListener implements OnSeanceSelectedListener {
    final PlanEvent planEvent;

    PlaceSelectionListener(PlanEvent planEvent) {
        this.planEvent = planEvent;
    }

    @Override
    public final void onSeanceSelected(String str, Venue venue, EventFilter eventFilter) {
        StringBuilder append;
        PlanEvent planEvent = this.planEvent;
        // Example: title "3", placeId 2 and query "500" give the hall text, a space and the format
        // description for id 2, then ", " and the price text. A null filter leaves the note empty.
        String str2 = "";
        if (eventFilter != null) {
            if (!TextUtils.isEmpty(eventFilter.title)) {
                str2 = str2 + this.planEvent.getString(R.string.plan_desc_hall, new Object[]{eventFilter.title});
                // The format description is appended only when a hall title exists and placeId is
                // positive.
                if (eventFilter.placeId > 0) {
                    append = new StringBuilder().append(str2).append(" ");
                    EventFormatResolver mapper = App.getItemMapper();
                    // the format descriptions are built once and cached
                    if (mapper.descriptions == null) {
                        mapper.descriptions = mapper.buildResourceMap(R.array.format_ids, R.array.format_descriptions);
                    }
                    str2 = append.append((String) mapper.descriptions.get(Long.valueOf(eventFilter.placeId))).toString();
                }
            }
            if (!TextUtils.isEmpty(eventFilter.query)) {
                // The comma is added only when hall text came before the price.
                if (str2.length() > 0) {
                    str2 = str2 + ", ";
                }
                str2 = str2 + this.planEvent.getString(R.string.plan_desc_price, new Object[]{eventFilter.query});
            }
        }
        planEvent.eventTitle = str2;
        this.planEvent.eventTime = str;
        this.planEvent.place = venue;
        ((PlaceItem) this.planEvent.adapter.getItemAt(2)).data = this.planEvent.place;
        this.planEvent.adapter.notifyItemChanged(2);
        ((SeanceTimeItem) this.planEvent.adapter.getItemAt(3)).data = this.planEvent.eventTime;
        this.planEvent.adapter.notifyItemChanged(3);
        int lastItemPosition = this.planEvent.lastItemPosition();
        ((NoteItem) this.planEvent.adapter.getItemAt(lastItemPosition)).data = this.planEvent.eventTitle;
        this.planEvent.adapter.notifyItemChanged(lastItemPosition);
        // lastItemPosition is read again after the note update. Every row from 4 up to the note is
        // removed; with the note at 9, rows 4 to 8 go (five rows) and the note moves to 4.
        int lastItemPosition2 = this.planEvent.lastItemPosition();
        this.planEvent.adapter.items.subList(4, lastItemPosition2).clear();
        this.planEvent.adapter.notifyItemRangeRemoved(4, lastItemPosition2 - 4);
    }
}
