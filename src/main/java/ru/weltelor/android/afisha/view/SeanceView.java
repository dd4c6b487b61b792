/*
 * A seance card that setSeances fills from an EventFilter, formatting the date or date range, the
 * hall with a format icon, the time and the price into their text views. Time and price hide
 * themselves when empty. The gap before the hall's icon depends on whether hall text is present.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.DateUtils;

public class SeanceView extends LinearLayout {

    private LinearLayout timeContainer;
    private TextView dateView;
    private TextView hallView;
    private TextView timeView;
    private TextView priceView;

    public SeanceView(Context context) {
        this(context, null);
    }

    public SeanceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.seance_item, this);

        timeContainer = (LinearLayout) findViewById(R.id.seances_time_container);
        dateView = (TextView) findViewById(R.id.seance_date);
        hallView = (TextView) findViewById(R.id.seance_hall);
        timeView = (TextView) findViewById(R.id.seance_time);
        priceView = (TextView) findViewById(R.id.seance_price);
    }

    /**
     * No gap before the icon when the hall text is empty.
     */
    private int getFormatDrawablePadding() {
        return TextUtils.isEmpty(hallView.getText()) ? 0 : getResources().getDimensionPixelSize(R.dimen.event_format_drawable_padding);
    }

    private void setDate(CharSequence seanceDate) {
        dateView.setText(seanceDate);
    }

    private void setHall(CharSequence hall) {
        hallView.setText(hall);
    }

    private void setPrice(CharSequence price) {
        TextView priceView = this.priceView;
        if (TextUtils.isEmpty(price)) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(price);
        }
    }

    /**
     * Hides the whole time container, not just the text, when time is empty.
     */
    private void setTime(String time) {
        timeContainer.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        timeView.setText(time);
    }

    /**
     * Reads dateFrom, dateTo, title, placeId, subtitle and query from the seance; query supplies
     * the price text.
     */
    public void setSeances(EventFilter seance) {
        GregorianCalendar dateBegin = seance.dateFrom;
        GregorianCalendar dateEnd = seance.dateTo;

        Resources resources = getResources();
        String seanceDate;
        // GregorianCalendar.equals needs the same instant and the same calendar settings; only
        // then is a single long date shown.
        if (dateBegin.equals(dateEnd)) {
            seanceDate = DateUtils.formatLocalized(dateEnd, resources.getString(R.string.seance_long_date), DateUtils.russianLocale);
        } else {
            // Range text from seance_dates: the start uses the short pattern when both ends share
            // a month and the long one otherwise, and the end always uses the long one.
            seanceDate = resources.getString(
                    R.string.seance_dates,
                    (dateBegin.get(Calendar.MONTH) == dateEnd.get(Calendar.MONTH))
                            ? DateUtils.formatLocalized(dateBegin, resources.getString(R.string.seance_short_date), DateUtils.russianLocale)
                            : DateUtils.formatLocalized(dateBegin, resources.getString(R.string.seance_long_date), DateUtils.russianLocale),
                    DateUtils.formatLocalized(dateEnd, resources.getString(R.string.seance_long_date), DateUtils.russianLocale)
            );
        }
        setDate(seanceDate);

        String hall = seance.title;
        // An empty title leaves the hall blank rather than formatting seance_hall with nothing.
        setHall(TextUtils.isEmpty(hall) ? "" : getResources().getString(R.string.seance_hall, hall));

        long placeId = seance.placeId;
        Drawable icon = App.getContentPrefs().getFormatIcon(placeId);
        // Must follow setHall, since the padding reads the hall text just set.
        int padding = getFormatDrawablePadding();
        hallView.setCompoundDrawablePadding(padding);
        // The icon goes to the right of the hall text; a null drawable there leaves no icon.
        hallView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);

        setTime(seance.subtitle);
        // Hyphens become en dashes, and an empty price hides the view.
        setPrice(seance.query.replace('-', '\u2013'));
    }
}
