/*
 * Publishes post result events. setChanged is overridden so that PostTaskListener, in this
 * package, can call it before notifying.
 */
package ru.weltelor.android.comments.library.core;

import java.util.Observable;

public final class PostNotifier extends Observable {
    final CommentsManager manager;

    public PostNotifier(final CommentsManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    protected void setChanged() {
        super.setChanged();
    }
}
