/*
 * Callback for CaptchaImageTask: the loaded image, or error code 1 or 2.
 */
package ru.weltelor.android.comments.library.task;

import ru.weltelor.android.utils.library.captcha.image.CaptchaImage;

public interface CaptchaImageListener {

    public void onLoaded(CaptchaImage captcha);

    public void onError(int errorCode);
}
