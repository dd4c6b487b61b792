/*
 * Loads a captcha image off the main thread and reports it on the main thread. doInBackground
 * builds the image URL from the captcha id, executes the request through the captcha API, and
 * wraps the returned bitmap. The result and any error pass to onPostExecute through fields, and
 * onPostExecute then calls the listener. Error code 2 means an ApiException, 1 means any other
 * exception, and 0 means success.
 */
package ru.weltelor.android.comments.library.task;

import android.os.AsyncTask;

import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.captcha.api.CaptchaApi;
import ru.weltelor.android.utils.library.captcha.api.get.CaptchaGetRequest;
import ru.weltelor.android.utils.library.captcha.api.response.ResponseCaptchaGet;
import ru.weltelor.android.utils.library.captcha.image.CaptchaImage;

public final class CaptchaImageTask extends AsyncTask<CaptchaImageParams, Void, Void> {

    /**
     * This stays 0 only on success, and onPostExecute relies on it to choose between onLoaded and
     * onError.
     */
    private int errorCode = 0;

    private CaptchaImageListener listener = null;
    private CaptchaImage captcha;

    @Override
    protected final Void doInBackground(CaptchaImageParams... params) {
        Void voida = null;

        CaptchaImageParams params0 = params[0];

        CaptchaApi api = params0.captchaApi;
        // This is kept in a field because onPostExecute does not receive the params.
        listener = params0.listener;

        String captchaId = params0.captchaId;

        try {
            // For example, captchaId "c7" gives the path "/service/api/captcha/image/c7/".
            String urlPosfix = String.format("/service/api/captcha/image/%s/", captchaId);
            CaptchaGetRequest captchaGet = new CaptchaGetRequest("https://api.example" + urlPosfix, "Captcha_Image");
            ResponseCaptchaGet responseCaptchaGet = api.request.execute(captchaGet, ResponseCaptchaGet.class);
            captcha = new CaptchaImage(responseCaptchaGet.getBitmap());
        } catch (ApiException e) {
            errorCode = 2;
        } catch (Exception ex) {
            errorCode = 1;
        }

        return voida;
    }

    @Override
    protected void onPostExecute(Void voida) {
        super.onPostExecute(voida);

        if (listener != null) {
            if (errorCode == 0) {
                listener.onLoaded(captcha);
            } else {
                listener.onError(errorCode);
            }
        }
    }
}
