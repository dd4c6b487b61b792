/*
 * Adds spacing around EventListAdapter rows laid out in a grid. Headers get edge spacing on both
 * sides; events get edge spacing on the outer columns and half of itemSpacing between columns and
 * rows, with groupSpacing above the first row and below the last row. spanCount and the spacing
 * fields are assigned from outside and must be set, with a positive spanCount, before layout,
 * because spanCount is used as a divisor.
 */
package ru.weltelor.android.afisha.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    int spanCount;
    int edgeSpacing;
    int groupSpacing;
    int itemSpacing;
    final EventListFragment fragment;

    public SpacingItemDecoration(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // A view without a layout position gets no offsets.
        if(position >= 0) {
            int columns = this.spanCount;
            int edge = this.edgeSpacing;
            int group = this.groupSpacing;
            int halfSpacing = this.itemSpacing / 2;
            int itemCount = state.getItemCount();
            if(this.fragment.adapter.getItemViewType(position) == 1) {
                outRect.left = edge;
                outRect.right = edge;
                int top;
                // Header rows get vertical spacing only at the very top and the very bottom of the
                // list.
                if(position == 0) {
                    top = halfSpacing;
                } else {
                    top = 0;
                }

                outRect.top = top;
                int bottom;
                if(position == itemCount - 1) {
                    bottom = halfSpacing;
                } else {
                    bottom = 0;
                }

                outRect.bottom = bottom;
            } else {
                int indexInGroup = this.fragment.adapter.getIndexInGroup(position);
                // With 3 columns, column 0 gets the left edge and half spacing on the right,
                // column 1 gets half on both sides, and column 2 gets half on the left and the
                // right edge; with 1 column, both sides get the edge.
                int column = indexInGroup % columns;
                int left;
                if(column == 0) {
                    left = edge;
                } else {
                    left = halfSpacing;
                }

                outRect.left = left;
                int right;
                if(column == columns - 1) {
                    right = edge;
                } else {
                    right = halfSpacing;
                }

                outRect.right = right;
                int top;
                // True for events in the first row of the list that have no header above them.
                if(position == indexInGroup && position < columns) {
                    top = group;
                } else {
                    top = halfSpacing;
                }

                outRect.top = top;
                // the last row of the last group gets the outer spacing
                int bottom;
                // Example with 3 columns and 10 rows whose last event has index 7 (column 1):
                // positions 9 and 8 (column 0) get groupSpacing, while position 7 (column 2)
                // belongs to the row above and gets half spacing.
                if(position < itemCount - columns || this.fragment.adapter.getItemViewType(itemCount - 1) != 2 || this.fragment.adapter.getIndexInGroup(itemCount - 1) % columns < column) {
                    bottom = halfSpacing;
                } else {
                    bottom = group;
                }

                outRect.bottom = bottom;
            }
        }

    }
}
