/*
 * Turns post task callbacks into PostResultEvents on the manager's PostNotifier, marking it
 * changed first because Observable notifies only after setChanged.
 */
package ru.weltelor.android.comments.library.core;

import ru.weltelor.android.comments.library.task.NewCommentListener;

public final class PostTaskListener implements NewCommentListener {
    final CommentsManager manager;

    public PostTaskListener(final CommentsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPosted(final PostResult result) {
        manager.postNotifier.setChanged();
        manager.postNotifier.notifyObservers(new PostResultEvent(manager, result, 0));
    }

    @Override
    public void onError(final int statusCode) {
        manager.postNotifier.setChanged();
        manager.postNotifier.notifyObservers(new PostResultEvent(manager, null, statusCode));
    }
}
