/*
 * Loads the basic profile through the API in an AsyncTask and hands it to ProfileCallback on the
 * main thread. fetch runs in the background and saves the callback, the profile from the
 * response's info field, and a result code. onPostExecute then calls onSuccess when the code is 0
 * and onError otherwise.
 */
package ru.weltelor.android.utils.library.authorization.tasks;

import android.os.AsyncTask;

import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.authorization.api.AuthException;
import ru.weltelor.android.utils.library.authorization.api.request.InfoRequest;
import ru.weltelor.android.utils.library.authorization.api.response.ResponseProfile;
import ru.weltelor.android.utils.library.authorization.storage.AuthManager;
import ru.weltelor.android.utils.library.authorization.storage.Profile;

/**
 * Извлечение профиля с помощью API метода
 */
public final class ProfileTask extends AsyncTask {
    /**
     * Обработчик результата запроса
     */
    private ProfileCallback callback;
    /**
     * профиль
     */
    private Profile profile;

    /**
     * Результат запроса
     */
    int resultCode;

    /**
     * Конструктор
     */
    public ProfileTask() {
        // Stays 0 on success. Errors set 2 for ApiException, AuthManager.toCode's mapping for
        // AuthException, or 1 for anything else.
        resultCode = 0;
    }

    /**
     * Извлечение профиля
     *
     * @return профиль
     */
    private Void fetch(ProfileParams...pParams) {
        ProfileParams params = pParams[0];
        callback = params.callback;
        try {
            if (!isCancelled()) {
                InfoRequest rq = new InfoRequest(params.token, "Passport_Info");
                ResponseProfile profile = (ResponseProfile) params.api.request.execute(rq, ResponseProfile.class);
                this.profile = profile.info;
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
        // The first argument to execute must be a ProfileParams, since this cast sits outside
        // fetch's error handling.
        return fetch((ProfileParams) params[0]);
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
        // Without a callback, the result is discarded.
        if (callback != null) {
            if (resultCode == 0) {
                callback.onSuccess(profile);
            } else {
                callback.onError(resultCode);
            }
        }
    }
}
