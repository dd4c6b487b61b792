/*
 * Base holder for the seances list; the adapter calls bind with the row's payload and its
 * position.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    final SeancesAdapter2 adapter;

    public abstract void bind(Object obj, int i);

    public ItemViewHolder(SeancesAdapter2 seancesadapter2, View view) {
        super(view);
        adapter = seancesadapter2;
    }
}
