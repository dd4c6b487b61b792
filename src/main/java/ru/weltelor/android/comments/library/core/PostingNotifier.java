/*
 * Publishes captcha events. setChanged is overridden so that PosterCallback, in this package, can
 * call it before notifying.
 */
package ru.weltelor.android.comments.library.core;

import java.util.Observable;

public final class PostingNotifier extends Observable {
    final CommentPoster owner;

    public PostingNotifier(final CommentPoster owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void setChanged() {
        super.setChanged();
    }
}
