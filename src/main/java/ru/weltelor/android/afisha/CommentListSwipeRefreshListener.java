/*
 * Turns a swipe gesture into a refresh of the comment list view; any exception thrown by that
 * refresh is caught and dropped here.
 */
package ru.weltelor.android.afisha;

import android.support.v4.widget.SwipeRefreshLayout;

public final class CommentListSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommentList commentList;

    public CommentListSwipeRefreshListener(final CommentList commentList) {
        this.commentList = commentList;
    }

    @Override
    public final void onRefresh() {
        try {
            commentList.commentListView.refresh();
        } catch (Exception e) {
            // refresh failures are ignored
        }
    }
}
