package ru.weltelor.android.utils.library.authorization.tasks;

import ru.weltelor.android.utils.library.authorization.api.AuthApiException;

/**
 * Параметры задачи получения профиля
 */
public final class ProfileParams {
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
    ProfileCallback callback;

    /**
     * Конструктор
     *
     * @param pApi api
     * @param pToken токен
     * @param pCb обработчик
     */
    public ProfileParams(AuthApiException pApi, String pToken, ProfileCallback pCb) {
        this.api = pApi;
        this.token = pToken;
        this.callback = pCb;
    }
}
