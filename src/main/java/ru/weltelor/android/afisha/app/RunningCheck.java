package ru.weltelor.android.afisha.app;

/**
 * Пока возвращает true, ошибки не показываются.
 */
public interface RunningCheck {
    /**
     * Returning true makes ErrorNotifier drop errors silently.
     */
    boolean isRunning();
}
