package ru.weltelor.android.utils.library.authorization.tasks;

import ru.weltelor.android.utils.library.authorization.api.AuthApiException;

/**
 * Параметры задачи получения extended profile
 */
public final class ExtendedProfileParams {
    /**
     * API
     */
    AuthApiException api;
    /**
     * Токен
     */
    String token;
    /**
     * Обработчик
     */
    ExtendedProfileCallback callback;

    /**
     * Конструктор
     *
     * @param pApi api
     * @param pToken токен
     * @param pCb обработчик
     */
    public ExtendedProfileParams(AuthApiException pApi, String pToken, ExtendedProfileCallback pCb) {
        // Fields are package-private and read by ExtendedProfileTask; the token is passed
        // unchanged into the request.
        this.api = pApi;
        this.token = pToken;
        this.callback = pCb;
    }
}
