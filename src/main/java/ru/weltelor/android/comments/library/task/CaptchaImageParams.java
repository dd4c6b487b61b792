/*
 * Bundles the inputs for CaptchaImageTask. The task reads the package-private fields directly in
 * its background method.
 */
package ru.weltelor.android.comments.library.task;

import ru.weltelor.android.comments.library.api.CommentsApi;
import ru.weltelor.android.utils.library.captcha.api.CaptchaApi;

public final class CaptchaImageParams {

    public CaptchaImageParams(String captchaId,
                              CaptchaApi captchaApi,
                              CommentsApi commentsApi,
                              CaptchaImageListener listener) {
        this.captchaId = captchaId;
        this.captchaApi = captchaApi;
        this.commentsApi = commentsApi;
        this.listener = listener;
    }

    /**
     * This value is put into the image URL path, so it must form a valid path segment.
     */
    String captchaId;

    CaptchaApi captchaApi;

    private CommentsApi commentsApi;

    CaptchaImageListener listener;
}
