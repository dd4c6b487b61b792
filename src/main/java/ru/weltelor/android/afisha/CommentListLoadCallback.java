/*
 * Extends the library's list state presenter so that, after the superclass has handled each load
 * phase, the pull-to-refresh control is switched on or off to match that phase.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.comments.library.CommentListStatePresenter;
import ru.weltelor.android.comments.library.CommentListView;
import ru.weltelor.android.utils.library.view.EmptyView;

final class CommentListLoadCallback extends CommentListStatePresenter {
    final CommentList commentList;

    public CommentListLoadCallback(final CommentList commentList, CommentListView commentsView,
            EmptyView emptyView, String loadingText, String emptyText, String refreshText) {
        super(commentsView, emptyView, loadingText, emptyText, refreshText);
        this.commentList = commentList;
    }

    @Override
    public final void onReload() {
        // Re-registers the padding listener, which removes itself on every layout pass, so the
        // bottom padding is recalculated once the reloaded content is laid out.
        super.onReload();
        commentList.refreshLayout.setEnabled(true);
        commentList.commentListView.getViewTreeObserver().addOnGlobalLayoutListener(commentList.layoutListener);
    }

    @Override
    public final void onError(String error) {
        super.onError(error);
        // Refresh stays available after an error only if some items are already shown; with an
        // empty adapter it is turned off.
        commentList.refreshLayout.setEnabled(commentList.commentListView.getAdapter().getItemCount() > 0);
    }

    @Override
    public final void onLoadMore() {
        super.onLoadMore();
        // Pull-to-refresh is switched off while more items are being appended.
        commentList.refreshLayout.setEnabled(false);
    }
}
