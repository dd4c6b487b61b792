package ru.weltelor.android.afisha.app.startup;

/**
 * Получатель окончания запуска приложения.
 */
public interface ActivityRestarter {
    void restart();
}
