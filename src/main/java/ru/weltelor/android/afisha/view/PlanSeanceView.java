/*
 * A seance row whose time slots are TextViews held in timeContainer and mirrored in the timeViews
 * cache. setTime splits a comma list, reuses existing slots, inflates seance_time_view for extra
 * ones and hides leftovers, giving every visible slot one shared SeanceClickListener. Hall, price,
 * seance, place and listener are filled from outside, and setOnSeanceClickListener re-attaches the
 * shared handler to cached slots.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.r29.R;

public class PlanSeanceView extends LinearLayout {

    private LinearLayout timeContainer;
    TextView hallView;
    private TextView priceView;

    EventFilter seance;
    Venue place;

    /**
     * Same TextViews, in order, as timeContainer's children; getTimeViews rebuilds it when the
     * counts differ.
     */
    private List timeViews; // [TextView]

    OnSeanceSelectedListener listener;
    private OnClickListener seanceClickListener;

    public PlanSeanceView(Context context) {
        this(context, null);
    }

    public PlanSeanceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.plan_seance_item, this);

        timeContainer = (LinearLayout) findViewById(R.id.seances_time_container);
        hallView = (TextView) findViewById(R.id.seance_hall);
        priceView = (TextView) findViewById(R.id.seance_price);
    }

    /**
     * Returns the format icon that App's content prefs hold for the venue id.
     */
    static Drawable getIconDrawable(long venueId) {
        return App.getContentPrefs().getFormatIcon(venueId);
    }

    /**
     * Turns every ASCII hyphen into an en dash, so "300-500" prints as a number range.
     */
    static CharSequence replaceDashes(String seancePrice) {
        return seancePrice.replace('-', '\u2013');
    }

    /**
     * Hides slots from index times.length onward and returns at once when there are no extra
     * slots. Example: 3 slots and "10:00, 12:30" hide only slot 2.
     */
    private static void hideExtraViews(List timeViews, String[] times) {
        if (timeViews.size() <= times.length) {
            return;
        }
        for (int i = times.length; i < timeViews.size(); ++i) {
            TextView timeView = (TextView) timeViews.get(i);
            timeView.setVisibility(View.GONE);
        }
    }

    /**
     * No gap next to the format icon when the hall text is empty.
     */
    int getFormatDrawablePadding() {
        return TextUtils.isEmpty(hallView.getText()) ? 0 : getResources().getDimensionPixelSize(R.dimen.event_format_drawable_padding);
    }

    /**
     * Creates the click handler once and hands the same instance to every time slot.
     */
    private OnClickListener getInternalSeanceClickListener() {
        if (seanceClickListener == null) {
            seanceClickListener = new SeanceClickListener(this);
        }
        return seanceClickListener;
    }

    /**
     * Rebuilds the cache from the container's children when it is missing or its size differs;
     * with no children the result is an empty list.
     */
    private List getTimeViews() {
        int childrenCount = timeContainer.getChildCount();
        List timeViews; // [TextView]
        if (this.timeViews == null || this.timeViews.size() != childrenCount) {
            if (childrenCount > 0) {
                timeViews = new ArrayList(childrenCount);
                for (int i = 0; i < childrenCount; ++i) {
                    TextView timeView = (TextView) timeContainer.getChildAt(i);
                    timeViews.add(timeView);
                }
            } else {
                timeViews = new ArrayList();
            }
            this.timeViews = timeViews;
        } else {
            timeViews = this.timeViews;
        }
        return timeViews;
    }

    void setHall(CharSequence hall) {
        hallView.setText(hall);
    }

    public void setOnSeanceClickListener(OnSeanceSelectedListener listener) {
        this.listener = listener;
        // Slots created later get the handler in setTime, so only the cached ones need it here.
        if (timeViews != null) {
            for (int i = 0; i < timeViews.size(); ++i) {
                TextView timeView = (TextView) timeViews.get(i);
                timeView.setOnClickListener(getInternalSeanceClickListener());
            }
        }
    }

    void setPrice(CharSequence price) {
        TextView priceView = this.priceView;
        if (TextUtils.isEmpty(price)) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(price);
        }
    }

    void setTime(String timesString) {
        List timeViews = getTimeViews(); // [TextView]
        // A null or empty string yields no times, so every existing slot ends up hidden.
        String[] times = TextUtils.isEmpty(timesString) ? new String[0] : timesString.split(",");
        // Taken before the loop, because this.timeViews is the same list as timeViews and
        // appending below grows it.
        int oldViewCount = timeViews.size();
        int newViewCount = times.length;
        if (this.timeViews == null) {
            this.timeViews = new ArrayList();
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Example: 2 cached slots and "10:00,12:30,15:00" reuse both and inflate one more, added
        // to both the cache and the container so they stay in step.
        for (int i = 0; i < newViewCount; ++i) {
            TextView timeView;
            if (i < oldViewCount) {
                timeView = (TextView) timeViews.get(i);
                if (timeView.getVisibility() != View.VISIBLE) {
                    timeView.setVisibility(View.VISIBLE);
                }
            } else {
                timeView = (TextView) inflater.inflate(R.layout.seance_time_view, timeContainer, false);
                this.timeViews.add(timeView);
                timeContainer.addView(timeView);
            }
            // Spaces after the commas are trimmed before display.
            timeView.setText(times[i].trim());
            timeView.setOnClickListener(getInternalSeanceClickListener());
        }
        hideExtraViews(timeViews, times);
    }
}
