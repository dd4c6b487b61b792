/*
 * Handles vote task callbacks. It removes the finished vote's key from the manager's votingTasks,
 * which allows the same comment to be voted on again, and then publishes a VoteEvent. Success
 * carries result 0 and an error carries the status code.
 */
package ru.weltelor.android.comments.library.core;

import android.support.v4.util.Pair;

import ru.weltelor.android.comments.library.task.VoteCommentListener;

final class VoteListener implements VoteCommentListener {
    final CommentsManager manager;

    VoteListener(final CommentsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onVoted(final String currency, final long postId, final int score) {
        manager.votingTasks.remove(Pair.create(currency, postId));
        manager.voteNotifier.setChanged();
        manager.voteNotifier.notifyObservers(new VoteEvent(manager, currency, postId, score, 0));
    }

    @Override
    public void onError(final String currency, final long postId, final int score, final int statusCode) {
        manager.votingTasks.remove(Pair.create(currency, postId));
        manager.voteNotifier.setChanged();
        manager.voteNotifier.notifyObservers(new VoteEvent(manager, currency, postId, score, statusCode));
    }
}
