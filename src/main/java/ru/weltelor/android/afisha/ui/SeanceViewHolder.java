/*
 * Base holder for SeancesAdapter rows; on each bind the adapter calls bind with the row's body and
 * its position.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SeanceViewHolder extends RecyclerView.ViewHolder {
    final SeancesAdapter adapter;

    public SeanceViewHolder(SeancesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    public abstract void bind(Object item, int position);
}
