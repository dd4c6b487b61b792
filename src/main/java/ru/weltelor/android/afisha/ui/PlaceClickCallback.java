/*
 * Receives the Venue of a clicked favourite row together with its adapter position.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.app.seances.Venue;

public interface PlaceClickCallback {
    void onPlaceClick(Venue place, int position);
}
