/*
 * Keeps the seances fragment's location current and acts on the first fix once seances are loaded.
 * A new location replaces the stored one only when none is stored or the two lie more than 500
 * metres apart. On an initial fix, a visible fragment offers distance sorting through a snackbar;
 * a hidden fragment sorts straight away.
 */
package ru.weltelor.android.afisha.ui;

import android.location.Location;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.OnLocationListener;
import ru.weltelor.android.afisha.view.SnackbarHelper;

final class LocationUpdateListener implements OnLocationListener {
    final EventSeancesFragment fragment;

    LocationUpdateListener(final EventSeancesFragment fragment) {
        this.fragment = fragment;
    }

    private static float distanceBetween(final Location first, final Location second) {
        float meters = 0f;
        // Any NullPointerException is swallowed and reported as 0 metres, which the 500-metre test
        // treats as no movement.
        try {
            meters = first.distanceTo(second);
        } catch (NullPointerException ignored) {
        }
        return meters;
    }

    @Override
    public final void onLocationChanged(
            final Location location,
            final boolean initialFix) {

        if (location != null && (fragment.location == null || distanceBetween(fragment.location, location) > 500f)) {
            fragment.location = location;

            if (initialFix && fragment.hasSeances()) {
                if (fragment.getUserVisibleHint()) {
                    final SnackbarHelper snackbar = fragment.actionBar;
                    snackbar.showResourceWithAction(
                            R.string.seances_sort_places,
                            R.string.yes, 0,
                            new SortPlacesClickListener(this),
                            snackbar.actionColor);
                } else {
                    App.getInstance().sortSeances(fragment.seances, fragment.location);
                }
            }
        }
    }
}
