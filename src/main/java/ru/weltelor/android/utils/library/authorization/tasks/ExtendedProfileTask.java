/*
 * Fetches the extended profile in an AsyncTask: the request runs on a background thread, and the
 * result reaches the caller on the main thread through ExtendedProfileCallback. fetch stores the
 * callback, the profile and a result code in fields. onPostExecute reads them to choose between
 * onSuccess and onError.
 */
package ru.weltelor.android.utils.library.authorization.tasks;

import android.os.AsyncTask;

import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.authorization.api.AuthException;
import ru.weltelor.android.utils.library.authorization.api.request.ExtendedProfileRequest;
import ru.weltelor.android.utils.library.authorization.api.response.ResponseExtendedProfile;
import ru.weltelor.android.utils.library.authorization.storage.AuthManager;
import ru.weltelor.android.utils.library.authorization.storage.ExtendedProfile;

/**
 * Извлечение расширенного профиля
 */
public final class ExtendedProfileTask extends AsyncTask {
    /**
     * Обработчик результата запроса
     */
    private ExtendedProfileCallback callback;
    /**
     * Профиль
     */
    private ExtendedProfile profile;

    /**
     * Результат запроса
     */
    int resultCode;

    /**
     * Конструктор
     */
    public ExtendedProfileTask() {
        // 0 means success. fetch overwrites it with 2 for ApiException, 1 for any other failure,
        // or AuthManager.toCode's value for an AuthException.
        resultCode = 0;
    }

    /**
     * Извлечение профиля
     *
     * @return результат
     */
    private Void fetch(ExtendedProfileParams...pParams) {
        ExtendedProfileParams params = pParams[0];
        callback = params.callback;
        try {
            if (!isCancelled()) {
                ExtendedProfileRequest rq = new ExtendedProfileRequest(params.token, "Passport_Profile");
                ResponseExtendedProfile profile = (ResponseExtendedProfile) params.api.request.execute(rq, ResponseExtendedProfile.class);
                this.profile = profile.profile;
            }
        } catch (ApiException e) {
            resultCode = 2;
        } catch (AuthException ex) {
            resultCode = AuthManager.toCode(ex.status);
        } catch (Exception e) {
            resultCode = 1;
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // execute must be given an ExtendedProfileParams as its first argument, because any other
        // type fails this cast outside fetch's try block.
        return fetch((ExtendedProfileParams) params[0]);
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
        // With a null callback, the result is dropped.
        if (callback != null) {
            if (resultCode == 0) {
                callback.onSuccess(profile);
            } else {
                callback.onError(resultCode);
            }
        }
    }
}
