/*
 * Forwards loader results for PlaceDetails to its placeData. The field is read afresh on each
 * call, and a reset or loaded list is dropped when placeData is null at that moment.
 */
package ru.weltelor.android.afisha;

import java.util.List;

import ru.weltelor.android.afisha.app.seances.LoaderResultListener;

public final class PlaceDetailsListener implements LoaderResultListener {
    final PlaceDetails details;

    public PlaceDetailsListener(PlaceDetails placeDetails) {
        details = placeDetails;
    }

    @Override
    public final void onReset() {
        if (details.placeData != null) {
            details.placeData.onReset();
        }
    }

    @Override
    public final void onLoaded(List data) {
        if (details.placeData != null) {
            details.placeData.onLoaded(data);
        }
    }
}
