package ru.weltelor.android.utils.library.authorization.tasks;

import ru.weltelor.android.utils.library.authorization.api.AuthApiException;

/**
 * Параметры аутентификации
 */
public final class LoginParams {
    /**
     * API
     */
    AuthApiException api;

    /**
     * Адрес электронной почты
     */
    String email;

    /**
     * Пароль
     */
    String password;

    /**
     * Обработчик
     */
    LoginCallback callback;

    /**
     * Режим авторизации
     */
    int mode;

    /**
     * Конструктор
     *
     * @param pApi api
     * @param pEmail email
     * @param pPwd пароль
     * @param pCb обработчик
     */
    public LoginParams(AuthApiException pApi, String pEmail, String pPwd, LoginCallback pCb) {
        // Mode is always 1 through this constructor; the fields are package-private and read by
        // LoginTask on its background thread.
        this.api = pApi;
        this.mode = 1;
        this.email = pEmail;
        this.password = pPwd;
        this.callback = pCb;
    }
}
