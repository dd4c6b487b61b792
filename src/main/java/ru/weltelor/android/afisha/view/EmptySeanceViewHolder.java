/*
 * PlanAdapter's holder for view type 5; bind ignores data and position, leaving the inflated row
 * unchanged.
 */
package ru.weltelor.android.afisha.view;

import android.view.View;

final class EmptySeanceViewHolder extends PlanViewHolder {
    public EmptySeanceViewHolder(PlanAdapter adapter, View itemView) {
        super(adapter, itemView);
    }

    @Override
    public final void bind(Object data, int position) {
    }
}
