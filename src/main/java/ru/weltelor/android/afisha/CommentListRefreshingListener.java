/*
 * Mirrors load progress onto the swipe-refresh spinner: a started load shows it and a failed load
 * hides it, and both route through onLoadingChanged, which sets the spinner directly.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.comments.library.LoadStateListener;

final class CommentListRefreshingListener implements LoadStateListener {
    final CommentList commentList;

    CommentListRefreshingListener(final CommentList commentList) {
        this.commentList = commentList;
    }

    @Override
    public final void onLoadStarted() {
        onLoadingChanged(true);
    }

    @Override
    public final void onLoadingChanged(boolean refreshing) {
        commentList.refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public final void onLoadFailed() {
        onLoadingChanged(false);
    }
}
