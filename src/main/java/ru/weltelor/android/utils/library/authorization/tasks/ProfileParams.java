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
}
