package ru.weltelor.android.utils.view;

/**
 * The same helpers as {@link ru.weltelor.android.utils.library.view.BackgroundUtils}, under the
 * name some callers import.
 */
public final class BackgroundUtils extends ru.weltelor.android.utils.library.view.BackgroundUtils {

    private BackgroundUtils() {
    }
}
