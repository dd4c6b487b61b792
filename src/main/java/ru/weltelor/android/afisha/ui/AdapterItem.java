/*
 * Base row of the seances list: holds its adapter and a payload, and subclasses give the view
 * type.
 */
package ru.weltelor.android.afisha.ui;

abstract class AdapterItem {
    final SeancesAdapter2 adapter3;
    Object data;

    public abstract int getViewType();

    public AdapterItem(SeancesAdapter2 seancesadapter2, Object obj) {
        adapter3 = seancesadapter2;
        data = obj;
    }
}
