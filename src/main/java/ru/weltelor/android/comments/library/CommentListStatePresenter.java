/*
 * Switches between the comment list and an EmptyView. After each callback one is VISIBLE and the
 * other GONE. onReload shows the list, and onLoadMore shows a loading message. onError shows the
 * given message with a retry button, and onRetry shows the stored error text the same way. The
 * retry button's click calls list.refresh().
 */
package ru.weltelor.android.comments.library;

import android.view.View;

import ru.weltelor.android.utils.library.view.EmptyView;

/**
 * Presenter, отображающий на {@link EmptyView} состояния списка:
 * - загрузка данных
 * - ошибку загрузки данных
 * - собственно список
 */
public class CommentListStatePresenter implements CommentListCallbacks {
    private EmptyView emptyView;
    /**
     * Despite its name, this is the text shown by onLoadMore next to the loading indicator.
     */
    private String emptyMessage;
    /**
     * The label for the retry button, not a message body.
     */
    private String retryMessage;
    /**
     * The fallback message that onRetry shows.
     */
    private String errorMessage;
    /**
     * Package-private so CommentListRetryClickListener can call refresh on it.
     */
    CommentListView list;

    /** конструктор */
    public CommentListStatePresenter(CommentListView list,
                                     EmptyView emptyView,
                                     String errorMsg,
                                     String emptyMsg,
                                     String retryMsg) {
        this.list = list;
        this.emptyView = emptyView;
        this.errorMessage = errorMsg;
        this.emptyMessage = emptyMsg;
        this.retryMessage = retryMsg;
    }

    /** {@inheritDoc} */
    @Override
    public void onReload() {
        list.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /** {@inheritDoc} */
    @Override
    public void onError(String msg) {
        list.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Each call creates a new retry listener, which replaces the button's previous one.
        emptyView.showMessageWithButton(msg, retryMessage, new CommentListRetryClickListener(this));
    }

    /** {@inheritDoc} */
    @Override
    public void onLoadMore() {
        list.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showLoading(emptyMessage);
    }

    @Override
    public final void onRetry() {
        // This shows the error screen with the stored message; it does not reload anything itself.
        onError(this.errorMessage);
    }
}
