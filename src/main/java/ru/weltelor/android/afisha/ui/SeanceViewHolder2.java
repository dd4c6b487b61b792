/*
 * Binds a seances row by handing the PlaceItem's EventFilter to its SeanceView.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

import ru.weltelor.android.afisha.view.SeanceView;

final class SeanceViewHolder2 extends SeanceViewHolder {
    final SeancesAdapter owner;
    private SeanceView seanceView;

    public SeanceViewHolder2(final SeancesAdapter owner, final View view) {
        super(owner, view);
        this.owner = owner;
        seanceView = (SeanceView) view;

        // The click handler that opens PlanEvent is attached only on API 14 and later, so rows on
        // older devices do not respond to taps.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            seanceView.setOnClickListener(new SeanceClickListener(owner.fragment));
        }
    }

    @Override
    public final void bind(final Object data, final int position) {
        final PlaceItem placeItem = (PlaceItem) data;
        seanceView.setSeances(placeItem.seances);
    }
}
