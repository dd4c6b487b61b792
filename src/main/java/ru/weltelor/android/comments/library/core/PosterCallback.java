/*
 * Finishes a captcha request started by CommentPoster. In both outcomes it clears the posting flag
 * before notifying, so an observer may call post again from its handler and have it accepted.
 */
package ru.weltelor.android.comments.library.core;

import ru.weltelor.android.comments.library.task.CaptchaImageListener;
import ru.weltelor.android.utils.library.captcha.image.CaptchaImage;

final class PosterCallback implements CaptchaImageListener {
    final CommentPoster owner;

    PosterCallback(final CommentPoster owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errorCode) {
        owner.posting = false;
        owner.notifier.setChanged();
        owner.notifier.notifyObservers(new PosterEvent(owner, null, errorCode));
    }

    @Override
    public void onLoaded(CaptchaImage image) {
        owner.posting = false;
        owner.notifier.setChanged();
        owner.notifier.notifyObservers(new PosterEvent(owner, image, 0));
    }
}
