/*
 * Reports a captcha request's outcome: a loaded image with code 0, or a null image with the error
 * code passed by PosterCallback.
 */
package ru.weltelor.android.comments.library.core;

import ru.weltelor.android.utils.library.captcha.image.CaptchaImage;

public final class PosterEvent {
    final CommentPoster owner;
    public CaptchaImage captcha;
    public int resultCode;

    public PosterEvent(final CommentPoster owner, final CaptchaImage captcha, final int resultCode) {
        this.owner = owner;
        this.captcha = captcha;
        this.resultCode = resultCode;
    }
}
