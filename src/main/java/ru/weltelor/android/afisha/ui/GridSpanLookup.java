/*
 * Lays out EventListAdapter rows in a grid: a header row spans the full spanCount at index 0, and
 * an event takes one span in the column given by its index within its group. Example with 3
 * columns: a group of 5 events fills columns 0, 1, 2, 0, 1, and the next group starts again at
 * column 0.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.GridLayoutManager;

final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    private int spanCount;
    final EventListFragment fragment;

    public GridSpanLookup(EventListFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanIndex(int position, int columns) {
        int index;
        switch (this.fragment.adapter.getItemViewType(position)) {
            case 1:
                index = 0;
                break;
            default:
                index = this.fragment.adapter.getIndexInGroup(position) % columns;
        }

        return index;
    }

    @Override
    public final int getSpanSize(int position) {
        int size;
        switch (this.fragment.adapter.getItemViewType(position)) {
            case 1:
                size = this.spanCount;
                break;
            default:
                size = 1;
        }

        return size;
    }
}
