/*
 * Mutable record of one item id and whether that item is currently expanded.
 */
package ru.weltelor.android.afisha.view;

public final class ExpandableState {
    boolean expanded;
    long itemId;

    public ExpandableState(long itemId, boolean expanded) {
        super();
        this.itemId = itemId;
        this.expanded = expanded;
    }
}
