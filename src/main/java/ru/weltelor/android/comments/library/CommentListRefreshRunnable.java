/*
 * Reads list.adapter when it runs, not when created, so whichever adapter is current at that
 * moment gets notifyDataSetChanged.
 */
package ru.weltelor.android.comments.library;

/**
 * Runnable сообщающий адаптеру об изменении списка данных.
 */
public final class CommentListRefreshRunnable implements Runnable {
    final CommentListView list;

    public CommentListRefreshRunnable(CommentListView list) {
        this.list = list;
    }

    @Override
    public final void run() {
        this.list.adapter.notifyDataSetChanged();
    }
}
