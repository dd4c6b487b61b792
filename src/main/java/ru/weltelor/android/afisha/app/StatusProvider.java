/*
 * Reports whether a component is loading and whether it has failed.
 */
package ru.weltelor.android.afisha.app;

/**
 * Возвращает статус компонента.
 */
public interface StatusProvider {
    boolean isLoading();

    boolean hasError();
}
