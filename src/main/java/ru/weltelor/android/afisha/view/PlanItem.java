/*
 * Plan row base: payload passed to bind, plus the view type.
 */
package ru.weltelor.android.afisha.view;

public abstract class PlanItem {
    public Object data;

    public PlanItem(Object data) {
        super();
        this.data = data;
    }

    public abstract int getViewType();
}
