/*
 * Logs a user in by email and password in an AsyncTask and reports the outcome on the main thread
 * through LoginCallback. login sends the request, turns the status in the returned AuthData into a
 * result code, and keeps both in fields. onPostExecute then passes on the data on success, or the
 * code otherwise.
 */
package ru.weltelor.android.utils.library.authorization.tasks;

import android.os.AsyncTask;

import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;
import ru.weltelor.android.utils.library.authorization.api.LoginResultCode;
import ru.weltelor.android.utils.library.authorization.api.request.LoginRequest;
import ru.weltelor.android.utils.library.authorization.api.response.ResponseAuth;
import ru.weltelor.android.utils.library.authorization.storage.AuthData;

/**
 * Задача аутентификации
 */
public final class LoginTask extends AsyncTask {
    /**
     * Результат запроса
     */
    int resultCode;

    /**
     * Данные для аутентификации
     */
    private AuthData authData;

    /**
     * Обработчик результата запроса
     */
    private LoginCallback callback;

    /**
     * Конструктор
     */
    public LoginTask() {
        resultCode = 0;
        // Starts as an empty AuthData and is replaced by the response's data once the request
        // returns.
        authData = new AuthData();
    }

    /**
     * Авторизоваться
     *
     * @return null
     */
    private Void login(LoginParams...pParams) {
        LoginParams params = pParams[0];
        callback = params.callback;
        try {
            if (!isCancelled()) {
                LoginRequest request = new LoginRequest(params.email, params.password, params.mode, "Loginka_Auth");
                ResponseAuth auth = (ResponseAuth) params.api.request.execute(request, ResponseAuth.class);
                authData = auth.auth;
                LoginResultCode code = LoginResultCode.fromCode(authData.status);
                // перевод статуса ответа в код результата
                int result;
                // Invalid email and wrong password both become 3, so the callback cannot tell them
                // apart. Not activated becomes 4, and any other status becomes 1. If fromCode
                // returns null, the switch throws NullPointerException, which the last catch turns
                // into 1.
                switch (code) {
                    case OK:
                        result = 0;
                        break;
                    case INVALID_EMAIL:
                        result = 3;
                        break;
                    case INCORRECT_PASSWORD:
                        result = 3;
                        break;
                    case USER_IS_NOT_ACTIVATED:
                        result = 4;
                        break;
                    default:
                        result = 1;
                        break;
                }
                resultCode = result;
            }
        } catch (ApiException e) {
            resultCode = 2;
        } catch (RequestCancelledException e) {
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so the
            // callback is never called.
            cancel(false);
        } catch (Exception e) {
            resultCode = 1;
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return login((LoginParams) params[0]);
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
        if (callback != null) {
            if (resultCode == 0) {
                // On an error code, the response's authData is kept in the field but not passed
                // on.
                callback.onSuccess(authData);
            } else {
                callback.onError(resultCode);
            }
        }
    }
}
