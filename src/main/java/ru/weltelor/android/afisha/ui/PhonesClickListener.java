/*
 * Runs a PhoneLookupTask over the place's phones string, using a PhoneDialer built on the
 * fragment's activity, then logs the click through FlurryUtils.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

import ru.weltelor.android.afisha.view.PhoneDialer;
import ru.weltelor.android.afisha.view.PhoneLookupTask;
import ru.weltelor.android.utils.library.FlurryUtils;

final class PhonesClickListener implements View.OnClickListener {
    final PlaceDescriptionFragment fragment;

    PhonesClickListener(PlaceDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        new PhoneLookupTask(new PhoneDialer(fragment.getActivity())).execute(fragment.place.phones);
        FlurryUtils.logEvent("PlaceDetails.Description. Phones click", null);
    }
}
