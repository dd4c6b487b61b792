package ru.weltelor.android.utils;

/**
 * Функция обратного вызова, получает уведомления о появлении клавиатуры
 */
public interface KeyboardCallback {
    /**
     * Событие изменения состояния клавиатуры
     */
    void onKeyboardEvent();
}
