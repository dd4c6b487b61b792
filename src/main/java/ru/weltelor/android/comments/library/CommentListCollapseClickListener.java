/*
 * Collapses the children shown under a comment. It reads the parent id from the clicked view's
 * tag, finds the parent in the adapter's items, and walks away from it in display direction while
 * items are deeper. It removes that run from items and from expandedIds, notifies the adapter of
 * the removed range, and rebinds the parent's holder so its child-count control refreshes.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

import ru.weltelor.android.comments.library.core.Comment;

final class CommentListCollapseClickListener implements View.OnClickListener {
    final CommentListView list;

    CommentListCollapseClickListener(CommentListView paramCommentListView) {
        this.list = paramCommentListView;
    }

    @Override
    public final void onClick(View view) {
        int step;
        int position;
        Comment item;
        CommentViewHolder holder;
        // The tag must be a Long holding the parent id; any other tag type fails the cast.
        long id2 = (Long) view.getTag();

        CommentAdapter adapter = this.list.adapter;
        boolean reverse = adapter.listView.isReversed();
        int start = adapter.findPosition(id2);
        // In a reversed list, children sit before their parent, so the scan runs toward lower
        // indices.
        step = reverse ? -1 : 1;
        int first = start + step;
        int end = -1;

        // children follow the parent while their level is deeper than the parent's
        long root = adapter.items.get(start).comment.level;
        for (int index = first; (index >= 0) && (index < adapter.items.size()); index += step) {
            item = adapter.items.get(index).comment;
            // Stops at the first item at the parent's level or shallower. That item is a sibling
            // or an ancestor's sibling, not a child.
            if (item.level <= root)
                break;
            // Descendants leave expandedIds too, so their own children are not marked expanded
            // when the parent is opened again.
            adapter.expandedIds.remove(item.id);
            end = index;
        }

        // With no child displayed, nothing is removed and only the parent's holder is rebound.
        if (end == -1) {
            position = adapter.toItemPosition(start);
        } else {
            int from;
            int to;
            if (reverse) {
                from = end;
                to = first;
            } else {
                from = first;
                to = end;
            }
            // subList clearing is inclusive of both ends through to + 1. Example: parent at 5 with
            // children at 6, 7 and 8 gives from 6 and to 8, removing 3 items.
            adapter.items.subList(from, to + 1).clear();
            adapter.expandedIds.remove(id2);

            int removed = adapter.toItemPosition(from);
            adapter.notifyItemRangeRemoved(removed, to - from + 1);

            // In reversed order the parent slides down into the freed slot, so its position equals
            // removed. Otherwise the parent sits directly before the removed range, at removed -
            // 1.
            position = reverse ? removed : removed - 1;
        }

        holder = (CommentViewHolder) this.list.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            // childCounts must hold an entry for id2, or the size call fails.
            holder.bindChildComments(this.list.adapter.childCounts.get(id2).size(), id2);
        }
    }
}
