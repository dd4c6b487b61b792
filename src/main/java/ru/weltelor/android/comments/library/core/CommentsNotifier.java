/*
 * Publishes comment load events. setChanged is overridden so that LoadListener, in this package,
 * can call it before notifying.
 */
package ru.weltelor.android.comments.library.core;

import java.util.Observable;

public final class CommentsNotifier extends Observable {
    final CommentsManager manager;

    public CommentsNotifier(final CommentsManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    protected void setChanged() {
        super.setChanged();
    }
}
