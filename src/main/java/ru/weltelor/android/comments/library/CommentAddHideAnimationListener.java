/*
 * Listens for the end of the counter's slide-out animation and then calls
 * CommentAddLimitWatcher.resetTranslation, which takes the extra bottom padding back off the text
 * field. Start and repeat events are ignored.
 */
package ru.weltelor.android.comments.library;

import android.view.animation.Animation;

final class CommentAddHideAnimationListener implements Animation.AnimationListener {
    final CommentAddLimitWatcher watcher;

    CommentAddHideAnimationListener(CommentAddLimitWatcher paramCommentAddLimitWatcher) {
        this.watcher = paramCommentAddLimitWatcher;
    }

    @Override
    public final void onAnimationEnd(Animation paramAnimation) {
        this.watcher.resetTranslation();
    }

    @Override
    public final void onAnimationRepeat(Animation paramAnimation) {
    }

    @Override
    public final void onAnimationStart(Animation paramAnimation) {
    }
}
