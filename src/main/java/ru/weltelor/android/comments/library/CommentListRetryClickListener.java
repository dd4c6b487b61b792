/*
 * A retry button handler: each click calls refresh on the presenter's list, read at click time.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

final class CommentListRetryClickListener implements View.OnClickListener {
    final CommentListStatePresenter presenter;

    CommentListRetryClickListener(CommentListStatePresenter paramCommentListStatePresenter) {
        this.presenter = paramCommentListStatePresenter;
    }

    @Override
    public final void onClick(View paramView) {
        this.presenter.list.refresh();
    }
}
