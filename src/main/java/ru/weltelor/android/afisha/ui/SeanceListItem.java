/*
 * A row of SeancesAdapter: body is passed to the holder's bind, and getViewType chooses which
 * holder is created.
 */
package ru.weltelor.android.afisha.ui;

abstract class SeanceListItem {
    final SeancesAdapter adapter;
    Object body;

    public SeanceListItem(SeancesAdapter adapter, Object body) {
        this.adapter = adapter;
        this.body = body;
    }

    public abstract int getViewType();
}
