/*
 * Reruns loadSeances, which checks connectivity again before loading.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

final class SeancesRetryListener implements View.OnClickListener {
    final PlaceSeancesFragment fragment;

    SeancesRetryListener(PlaceSeancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadSeances();
    }
}
