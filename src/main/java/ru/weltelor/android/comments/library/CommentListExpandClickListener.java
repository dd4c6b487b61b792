/*
 * Expands a comment's children. It reads the parent id from the clicked view's tag and builds a
 * CommentListItem for each child in childCounts. It inserts them next to the parent in items,
 * marks the parent in expandedIds and notifies the adapter of the inserted range. It then finds
 * the parent's new adapter position, scrolls there in reversed mode, and rebinds the parent's
 * holder.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.comments.library.core.Comment;

final class CommentListExpandClickListener implements View.OnClickListener {
    final CommentListView list;

    CommentListExpandClickListener(CommentListView paramCommentListView) {
        this.list = paramCommentListView;
    }

    @Override
    public final void onClick(View view) {
        long id = (Long) view.getTag();

        CommentAdapter adapter = this.list.adapter;
        boolean reverse = adapter.listView.isReversed();
        int index = adapter.findPosition(id);
        int depth = adapter.items.get(index).depth;
        // Children go right after the parent normally. In reversed order they go at the parent's
        // index, which pushes the parent after them.
        int start = index + (reverse ? 0 : 1);

        List<CommentListItem> childs = new ArrayList<>();
        for (Comment item : adapter.childCounts.get(id)) {
            // Each child is stored with the parent's depth value, unchanged.
            childs.add(new CommentListItem(item, depth));
        }
        adapter.items.addAll(start, childs);
        adapter.expandedIds.add(Long.valueOf(id));
        // The insert index is converted to an adapter position before notifying, because the
        // adapter works in positions rather than items indices.
        start = adapter.toItemPosition(start);
        adapter.notifyItemRangeInserted(start, childs.size());
        // Example: parent at index 5 with 3 children. In normal order the children go in from 6,
        // and the parent sits one position before that. In reversed order they take 5 to 7, and
        // the parent moves to the start position plus 3.
        if (reverse) {
            start += childs.size();
        } else {
            start--;
        }

        if (this.list.isReversed()) {
            // A reversed list scrolls the parent to an offset of half the view height.
            this.list.layoutManager.scrollToPositionWithOffset(start, this.list.getHeight() / 2);
        }
        CommentViewHolder holder = (CommentViewHolder) this.list.findViewHolderForAdapterPosition(start);
        // The holder is null when the parent row is off screen. It is then rebound when it next
        // scrolls into view.
        if (holder != null) {
            holder.bindChildComments(this.list.adapter.childCounts.get(id).size(), id);
        }
    }
}
