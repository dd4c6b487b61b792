/*
 * Base holder for PlanAdapter rows; subclasses fill their views in bind and reach shared adapter
 * state through the kept adapter.
 */
package ru.weltelor.android.afisha.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class PlanViewHolder extends RecyclerView.ViewHolder {
    final PlanAdapter adapter;

    public PlanViewHolder(PlanAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    public abstract void bind(Object data, int position);
}
