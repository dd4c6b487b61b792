/*
 * Receives the outcome of a comment list task, removes the object id from the manager's loading
 * list and broadcasts a CommentsLoadEvent.
 */
package ru.weltelor.android.comments.library.core;

import ru.weltelor.android.comments.library.task.CommentListListener;

public final class LoadListener implements CommentListListener {
    final CommentsManager manager;

    public LoadListener(final CommentsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoaded(final String objectId, final long itemId, final CommentList2 commentList) {
        manager.loadingIds.remove(objectId);
        manager.commentsNotifier.setChanged();
        manager.commentsNotifier.notifyObservers(new CommentsLoadEvent(manager, 0, objectId, itemId, commentList.page, commentList));
    }

    @Override
    public void onError(final String objectId, final long itemId, final int type, final int statusCode) {
        manager.loadingIds.remove(objectId);
        manager.commentsNotifier.setChanged();
        // An error passes a null list, so observers must check the code before using the list.
        manager.commentsNotifier.notifyObservers(new CommentsLoadEvent(manager, statusCode, objectId, itemId, type, null));
    }
}
