/*
 * A LinearLayout row that inflates place_favorite_item into itself and shows a Venue's title and
 * address, which setPlace copies into the two text views.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.r29.R;

public class PlaceFavoriteView extends LinearLayout {

    private TextView titleView;
    private TextView addressView;

    public PlaceFavoriteView(Context context) {
        this(context, null);
    }

    public PlaceFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout's children, so the lookups below
        // must run after it.
        LayoutInflater.from(getContext()).inflate(R.layout.place_favorite_item, this);

        titleView = (TextView) findViewById(R.id.place_title);
        addressView = (TextView) findViewById(R.id.place_address);
    }

    private void setAddress(CharSequence address) {
        addressView.setText(address);
    }

    private void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Reads place.title and place.address directly, so place must not be null.
     */
    public void setPlace(Venue place) {
        setTitle(place.title);
        setAddress(place.address);
    }
}
