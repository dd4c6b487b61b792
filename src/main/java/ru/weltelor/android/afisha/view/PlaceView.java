/*
 * A LinearLayout row that inflates place_item and shows a Venue's title plus an optional distance.
 * setPlace keeps the venue in the public place field, while the distance is set separately through
 * setDistance.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.r29.R;

public class PlaceView extends LinearLayout {

    private TextView titleView;
    private TextView distanceView;

    public Venue place;

    public PlaceView(Context context) {
        this(context, null);
    }

    public PlaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.place_item, this);

        titleView = (TextView) findViewById(R.id.place_title);
        distanceView = (TextView) findViewById(R.id.place_distance);
    }

    /**
     * An empty or null distance hides the view entirely, so no blank gap is left; the text is
     * still assigned.
     */
    public void setDistance(CharSequence distance) {
        distanceView.setVisibility(TextUtils.isEmpty(distance) ? View.GONE : View.VISIBLE);
        distanceView.setText(distance);
    }

    private void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setPlace(Venue place) {
        this.place = place;
        setTitle(place.title);
    }
}
