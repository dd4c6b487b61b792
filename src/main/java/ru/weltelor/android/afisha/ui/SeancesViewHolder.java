/*
 * Holds a seances row and shows the row's venue filter in its SeanceView.
 */
package ru.weltelor.android.afisha.ui;

import android.os.Build;
import android.view.View;

import ru.weltelor.android.afisha.view.SeanceView;

final class SeancesViewHolder extends ItemViewHolder {
    final SeancesAdapter2 adapter5;
    private SeanceView seanceView;

    public SeancesViewHolder(SeancesAdapter2 seancesadapter2, View view) {
        super(seancesadapter2, view);
        adapter5 = seancesadapter2;
        seanceView = (SeanceView) view;
        // The listener that opens the planning screen is attached only on API 14 and later; on
        // older devices these rows have no click action.
        if (Build.VERSION.SDK_INT >= 14)
        {
            seanceView.setOnClickListener(new PlanEventClickListener(seancesadapter2.owner));
        }
    }

    public final void bind(Object obj, int i) {
        SeancesData seancesdata = (SeancesData)obj;
        seanceView.setSeances(seancesdata.seances);
    }
}
